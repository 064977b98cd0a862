/*
 * Presents two settings, each with a list of sub-options: whether IPTV channel data is cached
 * (IsIptvCachedData) and which of three VOD data update modes is used (VodDataUpdateMode). All
 * sub-options share one id range: 0 and 1 for cache on and off, then 2 to 4 for the update modes.
 * A checked click decodes the id back into a setting, stores it and refreshes that row's
 * description. The positions passed to notifyActionChanged follow the order in which the rows are
 * added.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.vod.UpdateMode;

import java.util.ArrayList;
import java.util.List;

public class CacheSettingsFragment extends BaseSettingsFragment {
    private static final String TAG = CacheSettingsFragment.class.getSimpleName();
    ISettings settings;

    /**
     * Indexed by UpdateMode.getIndex(), so the three modes must map to indexes 0 to 2.
     */
    private final String[] updateModeLabels = new String[3];
    private final String[] cacheModeLabels = new String[2];
    private GuidedAction cacheModeAction;
    private GuidedAction dataModeAction;

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        cacheModeLabels[0] = getString(R.string.show_on);
        cacheModeLabels[1] = getString(R.string.show_off);

        List<GuidedAction> options = new ArrayList<>();
        boolean isOpen = settings.getBoolean(SettingKey.IsIptvCachedData);

        // The row's description shows the current choice, e.g. cache off shows the "off" label.
        String selectedValue = cacheModeLabels[isOpen ? 0 : 1];

        // Id 0 means on and id 1 means off; the click handler relies on this.
        options.add(OptionRowFactory.createOption(getContext(), 0, cacheModeLabels[0], null, isOpen));
        options.add(OptionRowFactory.createOption(getContext(), 1, cacheModeLabels[1], null, !isOpen));

        cacheModeAction = new GuidedAction.Builder().title(getString(R.string.iptv_channel_list_cache_mode)).description(selectedValue).build();
        cacheModeAction.setSubActions(options);
        actions.add(cacheModeAction);

        updateModeLabels[UpdateMode.MODE_UPDATE_AUTO.getIndex()] = getString(R.string.auto_detect);
        updateModeLabels[UpdateMode.MODE_UPDATE_ALL.getIndex()] = getString(R.string.vod_update_mode_all);
        updateModeLabels[UpdateMode.MODE_UPDATE_FOCUS.getIndex()] = getString(R.string.vod_update_mode_focus);
        List<GuidedAction> dataModeOptions = new ArrayList<>();
        int dataMode = settings.getInt(SettingKey.VodDataUpdateMode);
        String selectedDataModeValue = "";
        // A stored mode outside 0 to 2 leaves every option unchecked and the description empty.
        for (int i = 0; i < updateModeLabels.length; i++) {
            boolean selected = (i == dataMode);
            if (selected) {
                selectedDataModeValue = updateModeLabels[i];
            }
            GuidedAction option = OptionRowFactory
                    .createOption(getContext(), cacheModeLabels.length + i, updateModeLabels[i], null, selected);
            dataModeOptions.add(option);
        }

        dataModeAction = new GuidedAction.Builder(getContext()).title(R.string.data_mode).description(selectedDataModeValue).build();
        dataModeAction.setSubActions(dataModeOptions);
        actions.add(dataModeAction);
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String title = getString(R.string.data_mode);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_diagno);

        return new GuidanceStylist.Guidance(title, null, null, drawable);
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        // Only the option that became checked is handled; unchecked events just reach the base
        // class.
        if (action.isChecked()) {
            int actionId = (int) action.getId();
            if (actionId < cacheModeLabels.length) {
                boolean isOpen = actionId == 0;
                settings.putBoolean(SettingKey.IsIptvCachedData, isOpen);
                cacheModeAction.setDescription(cacheModeLabels[isOpen ? 0 : 1]);
                // Position 0 is the cache row because it was added first.
                notifyActionChanged(0);
            } else if (actionId < (cacheModeLabels.length + updateModeLabels.length)) {
                // The cache ids are subtracted, e.g. id 4 gives mode index 2.
                int index = actionId - cacheModeLabels.length;
                settings.putInt(SettingKey.VodDataUpdateMode, index);
                dataModeAction.setDescription(updateModeLabels[index]);
                notifyActionChanged(1);
            }
        }
        // The base class is called for every click, handled or not.
        return super.onSubGuidedActionClicked(action);
    }
}
