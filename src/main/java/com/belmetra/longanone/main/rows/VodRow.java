/*
 * Manages one expandable VOD section of the main screen. When expanded, the section is a header
 * row followed by one content row per visible category. When collapsed, the header is swapped for
 * a single father row and the category rows are taken out of the shared adapter. setCategories
 * builds the rows, setRowVods fills a category with titles, and refreshAdultRows and
 * toggleCollapsed edit the adapter in place. Every adapter edit relies on rows matching, in order
 * and count, the category rows shown after the header, and the father row copies what the first
 * visible category shows.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.SectionRow;

import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.main.items.MainHeaderItem;
import com.belmetra.longanone.ui.main.items.VodItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class VodRow extends ContentRow {
    /**
     * Shown in place of the whole section while collapsed; created with the first category and
     * never replaced.
     */
    protected ContentRow fatherRow;
    /**
     * Header shown while expanded; created once and kept across later category lists.
     */
    protected SectionRow headerRow;
    protected boolean collapsed = false;

    protected List<VodCategory> categories = new ArrayList<>();
    /**
     * Visible category rows in display order; while expanded they sit directly after headerRow in
     * the adapter.
     */
    protected final List<ContentRow> rows = new ArrayList<>();
    /**
     * Holds every category row, adult ones included, so refreshAdultRows can show hidden rows
     * again without rebuilding them.
     */
    protected final Map<Long, ContentRow> rowsById = new HashMap<>();

    /**
     * Adult filter last applied to rows; compared with the stored setting to detect a change.
     */
    protected boolean showAdult = false;
    /**
     * Most titles a category row shows before the More card, read once from settings at
     * construction.
     */
    protected final int maxRowCount;

    public VodRow(Context ctx, ArrayObjectAdapter rowAdapter, ISettings settings) {
        super(ctx, rowAdapter, settings);
        maxRowCount = settings.getInt(SettingKey.MainRowMaxCount);
    }

    public void refreshAdultRows() {
        boolean adult = settings.getBoolean(SettingKey.ShowAdult);
        // Returns early when the filter is unchanged, when no categories exist yet, or when the
        // section is collapsed. In the collapsed case showAdult keeps its old value, so a later
        // call after expanding still sees the change.
        if (showAdult == adult) return;
        if (rowsById.isEmpty()) return;
        if (collapsed) return;

        showAdult = adult;
        int pos = adapter.indexOf(headerRow);
        // Removes exactly the rows currently shown after the header, which works only while rows
        // matches them.
        adapter.removeItems(pos + 1, rows.size());

        rows.clear();
        // Rebuilds the visible list in category order from the existing row objects, so titles
        // already loaded stay in place.
        for (VodCategory category : categories) {
            ContentRow cr = rowsById.get(category.id);
            if (cr == null) continue;

            if (showAdult || !category.isAdult) {
                rows.add(cr);
            }
        }
        adapter.addAll(pos + 1, rows.stream().map(ItemRowBase::getRow).collect(Collectors.toList()));
    }

    public void toggleCollapsed() {
        collapsed = !collapsed;

        // Collapsed: the category rows fold into the single father row.
        if (collapsed) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Swaps the father row back to the header and inserts every visible category row after it. If
     * the father row is not in the adapter, nothing is changed.
     */
    protected void expand() {
        int pos = adapter.indexOf(fatherRow.getRow());
        if (pos < 0) return;

        adapter.replace(pos, headerRow);
        adapter.addAll(pos + 1, rows.stream().map(ItemRowBase::getRow).collect(Collectors.toList()));
    }

    public void setCategories(List<VodCategory> categories) {
        // An empty list is ignored, so the section keeps its previous rows.
        if (categories.isEmpty()) return;

        showAdult = settings.getBoolean(SettingKey.ShowAdult);
        // A later list replaces the rows of the earlier one under the same header.
        if (headerRow == null) {
            // On the first list, the header is appended at the end of the adapter, so the section
            // lands after whatever rows exist at that moment.
            createHeaderRow();
        } else if (!collapsed) {
            // On a later list while expanded, the old category rows are removed first. While
            // collapsed they are not in the adapter, so nothing is removed.
            adapter.removeItems(adapter.indexOf(headerRow) + 1, rows.size());
        }
        rows.clear();
        rowsById.clear();
        this.categories.clear();

        this.categories.addAll(categories);
        for (VodCategory category : this.categories) {
            ContentRow row = new ContentRow(context, adapter, settings);
            // Each row starts with six loading cards and is tagged as a child node of this
            // section's id.
            row.init(category.id, category.name, buildPlaceholderItems(), MainHeaderItem.NodeType.ChildrenNode, getRowId());
            // Every category gets a row in rowsById, but only the visible ones are added to rows,
            // and to the adapter after the header while the section is expanded.
            if (showAdult || !category.isAdult) {
                // The index puts each new row after those already added, keeping category order.
                // For example, with a header at 10 and two rows placed, the next row goes to 13.
                if (!collapsed) adapter.add(adapter.indexOf(headerRow) + rows.size() + 1, row.listRow);
                rows.add(row);
            }
            rowsById.put(category.id, row);
            // Creates the father row on the first category only; later iterations return at once.
            ensureFatherRow();
        }
    }

    protected List<VodItem> buildPlaceholderItems() {
        VodItem loading = createItem(createLoadingVod());
        // Six references to one loading item.
        return Arrays.asList(loading, loading, loading, loading, loading, loading);
    }

    protected Vod createLoadingVod() {
        Vod vod = new Vod();
        vod.name = context.getString(R.string.loading___);
        vod.image = ThemeUtil.getIconUri(context, R.drawable.vod_loading);
        return vod;
    }

    /**
     * Trailing card for a truncated category; it carries the VOD type passed to setRowVods.
     */
    protected Vod createMoreVod(VodType type) {
        Vod vod = new Vod();
        vod.id = SpecialIdentity.More.getId();
        vod.name = getString(R.string.more);
        vod.image = ThemeUtil.getIconUri(context, R.drawable.video_more_item_bg);
        vod.vodType = type;
        return vod;
    }

    /**
     * A single NoData card, shown in place of an empty category.
     */
    protected List<Vod> createNoDataList() {
        Vod vod = new Vod();
        vod.id = SpecialIdentity.NoData.getId();
        vod.name = getString(R.string.no_video);
        vod.image = ThemeUtil.getIconUri(context, R.drawable.video_more_item_bg);
        return Collections.singletonList(vod);
    }

    protected void createHeaderRow() {
        MainHeaderItem header = new MainHeaderItem(getRowId(), getString(getTitleResId()));
        header.setFather(true, MainHeaderItem.NodeType.FatherNode);
        headerRow = new SectionRow(header);
        adapter.add(headerRow);
    }

    protected void ensureFatherRow() {
        if (fatherRow != null) return;

        fatherRow = new ContentRow(context, adapter, settings);
        fatherRow.init(getRowId(), getString(getTitleResId()), buildPlaceholderItems(), MainHeaderItem.NodeType.FatherNode, getRowId());
    }

    /**
     * Replaces the header with the father row at the same index, then removes the category rows
     * that followed it. If the header is not in the adapter, nothing changes.
     */
    protected void collapse() {
        int pos = adapter.indexOf(headerRow);
        if (pos < 0) return;

        adapter.replace(pos, fatherRow.getRow());
        adapter.removeItems(pos + 1, rows.size());
    }

    // Number of rows this section occupies in the main list, header included.
    protected int getRowCount() {
        // For example, three visible categories count as 4 when expanded and 1 when collapsed.
        // With no visible categories the section counts as 0.
        if (rows.isEmpty()) return 0;
        if (collapsed) return 1;
        return rows.size() + 1;
    }

    public void setRowVods(VodType type, long categoryId, List<Vod> list) {
        // Searches visible rows only, so content for a hidden adult category or an unknown id is
        // dropped.
        int index = ValueUtil.index(rows, (position, candidate) -> candidate.id == categoryId);
        if (index < 0) return;

        ContentRow row = rows.get(index);
        if (list.isEmpty()) {
            list = createNoDataList();
        } else if (list.size() > maxRowCount) {
            // The row shows maxRowCount cards and then the More card.
            List<Vod> items = new ArrayList<>(list.subList(0, maxRowCount));
            Vod more = createMoreVod(type);
            items.add(more);
            list = items;
        }
        row.setItems(list);
        // Marks the row as holding real content instead of placeholders.
        row.loaded = true;
        // Only the first visible row feeds the father row.
        if (index != 0) return;

        // The father row mirrors the first category.
        fatherRow.setItems(list);
    }

    /**
     * Left empty, so binding never creates a row for the section itself; all of its rows come from
     * setCategories.
     */
    @Override
    public void bindRow(long rowId, String title) {
    }

    /**
     * Movie section id; SeriesRow overrides this and getTitleResId to reuse the whole section.
     */
    protected long getRowId() {
        return -5L;
    }

    protected int getTitleResId() {
        return R.string.title_movies;
    }
}
