package com.belmetra.longanone.module.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.longanone.binding.OptionListBase;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

/**
 * Asks whether to search the movies or the series, then opens the search of that type over all
 * its categories.
 */
public class VodSearchFragment extends OptionListDialog<VodType, OptionListBase> {
    protected ActivityTracker navigator;

    public VodSearchFragment() {
        super(new TypeOptions());
        // Set on the TypeOptions just passed to super, so a pick reaches onTypePicked.
        data.setOnResult(this::onTypePicked);
    }

    @Override
    public OptionListBase createBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.option_list_dialog, container, false);
    }

    private void onTypePicked(OptionListData<VodType> options) {
        VodType type = options.getSelected().getValue();
        // A category built on each pick and not stored: the ALL id, the chosen type and the
        // localised name for all.
        VodCategory all = new VodCategory();
        all.id = SpecialVodCategoryId.ALL.getId();
        all.vodType = type;
        all.name = getString(R.string.all);
        navigator.openVodSearch(type, all, false);
    }

    private static class TypeOptions extends OptionListData<VodType> {
        TypeOptions() {
            titleRes = R.string.search;
            options.add(new OptionItem<>(R.string.title_movies, VodType.Movie));
            options.add(new OptionItem<>(R.string.title_series, VodType.Series));
            // Movies, the first option, starts out selected.
            select(0);
        }
    }
}
