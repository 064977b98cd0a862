/*
 * Builds and wires the main browse screen. bindContent creates one shared row adapter, the
 * channel, favourites, history and settings rows, and the movie and series sections. It then hands
 * the adapter to the fragment and subscribes each row to its LiveData in the view model. The other
 * methods delegate to the two VOD sections for collapsing, adult filtering, per-category content
 * and row counts. Apart from the constructor, every method needs bindContent to have run first,
 * because the row fields stay null until then.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.module.main.widget.MainCardPresenter;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

public class MainRowManager {
    protected final Context context;
    protected final ISettings settings;
    /**
     * Passed to every row, so all of them place their entries in the one list the fragment shows.
     */
    protected ArrayObjectAdapter rowAdapter;

    protected ChannelRow channelRow;
    protected ContentRow favRow;
    protected ContentRow historyRow;
    protected SettingsRow settingsRow;

    protected VodRow movieRow;
    protected SeriesRow seriesRow;

    public MainRowManager(Context context, ISettings settings) {
        this.context = context;
        this.settings = settings;
    }

    public int getMovieRowCount() {
        return this.movieRow.getRowCount();
    }

    public int getSeriesRowStart() {
        // Adds the four rows that bindContent builds ahead of the VOD sections: channels,
        // favourites, history and settings. If the movie section follows them with three visible
        // categories expanded, its count is 4 and the series section starts at index 8.
        return this.movieRow.getRowCount() + 4;
    }

    public int getSeriesRowCount() {
        return this.seriesRow.getRowCount();
    }

    public boolean isMovieCollapsed() {
        return this.movieRow.collapsed;
    }

    public boolean isSeriesCollapsed() {
        return this.seriesRow.collapsed;
    }

    public void refreshAdultRows() {
        this.movieRow.refreshAdultRows();
        this.seriesRow.refreshAdultRows();
    }

    public void bindContent(BrowseSupportFragment view, MainContentViewModel viewModel) {
        // A new adapter is made on each bind, so calling this again rebuilds every row instead of
        // reusing the old ones.
        rowAdapter = new ArrayObjectAdapter(new MainCardPresenter(view.requireContext()));

        channelRow = new ChannelRow(context, rowAdapter, settings);
        channelRow.loadPlaceholders();

        favRow = new ContentRow(context, rowAdapter, settings);
        favRow.bindRow(-3L, context.getString(R.string.title_fav));

        historyRow = new ContentRow(context, rowAdapter, settings);
        historyRow.bindRow(-2L, context.getString(R.string.title_history));

        settingsRow = new SettingsRow(context, rowAdapter, settings);
        settingsRow.buildSettingsItems();

        // These two sections add nothing to the adapter yet; their header and category rows appear
        // only when a category list is delivered.
        movieRow = new VodRow(context, rowAdapter, settings);
        seriesRow = new SeriesRow(context, rowAdapter, settings);

        view.setAdapter(rowAdapter);

        // Observers are tied to the fragment's view lifecycle, so updates stop when the view is
        // destroyed. Each delivery replaces the content of its row.
        LifecycleOwner owner = view.getViewLifecycleOwner();
        viewModel.getChannels().observe(owner, channelRow::setItems);
        viewModel.getFavorites().observe(owner, favRow::setItems);
        viewModel.getHistory().observe(owner, historyRow::setItems);
        // Category lists only set up the section rows; the titles inside each category arrive
        // later through setMovieVods and setSeriesVods.
        viewModel.getMovieCategories().observe(owner, movieRow::setCategories);
        viewModel.getSeriesCategories().observe(owner, seriesRow::setCategories);
    }

    public void toggleMovieRow() {
        movieRow.toggleCollapsed();
    }

    public void toggleSeriesRow() {
        seriesRow.toggleCollapsed();
    }

    /**
     * VodRow drops any list whose category id is not among its visible rows.
     */
    public void setMovieVods(VodType type, long categoryId, List<Vod> list) {
        movieRow.setRowVods(type, categoryId, list);
    }

    public void setSeriesVods(VodType type, long categoryId, List<Vod> list) {
        seriesRow.setRowVods(type, categoryId, list);
    }
}
