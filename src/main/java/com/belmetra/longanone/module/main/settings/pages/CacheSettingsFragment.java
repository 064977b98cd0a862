package com.belmetra.longanone.module.main.settings.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.t;
import androidx.leanback.widget.u;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.vod.UpdateMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Two option groups share one id space: ids 0–1 are cache on/off and ids 2–4 are the three VOD
 * update modes.
 */
public class CacheSettingsFragment extends BaseCacheFragment {
    private static final String TAG = CacheSettingsFragment.class.getSimpleName();
    ISettings settings;

    /**
     * One slot per UpdateMode, filled by getIndex, so each index must be distinct and in 0..2.
     */
    private final String[] updateModeLabels = new String[3];
    private final String[] cacheModeLabels = new String[2];
    private u cacheModeAction;
    private u dataModeAction;

    @Override
    public void e2(List<u> actions, Bundle savedInstanceState) {
        cacheModeLabels[0] = V(R.string.show_on);
        cacheModeLabels[1] = V(R.string.show_off);

        List<u> options = new ArrayList<>();
        boolean isOpen = settings.getBoolean(SettingKey.IsIptvCachedData);

        // Index 0 is "on" and index 1 is "off", in both the labels and the option ids.
        String selectedValue = cacheModeLabels[isOpen ? 0 : 1];

        options.add(OptionRowFactory.createOption(v(), 0, cacheModeLabels[0], null, isOpen));
        options.add(OptionRowFactory.createOption(v(), 1, cacheModeLabels[1], null, !isOpen));

        cacheModeAction = new u.a_2().g(V(R.string.iptv_channel_list_cache_mode)).c(selectedValue).h();
        cacheModeAction.P(options);
        actions.add(cacheModeAction);

        updateModeLabels[UpdateMode.MODE_UPDATE_AUTO.getIndex()] = V(R.string.auto_detect);
        updateModeLabels[UpdateMode.MODE_UPDATE_ALL.getIndex()] = V(R.string.vod_update_mode_all);
        updateModeLabels[UpdateMode.MODE_UPDATE_FOCUS.getIndex()] = V(R.string.vod_update_mode_focus);
        List<u> dataModeOptions = new ArrayList<>();
        // The stored mode is compared with the array index. A value outside 0..2 selects nothing
        // and leaves the summary empty.
        int dataMode = settings.getInt(SettingKey.VodDataUpdateMode);
        String selectedDataModeValue = "";
        for (int i = 0; i < updateModeLabels.length; i++) {
            boolean selected = (i == dataMode);
            if (selected) {
                selectedDataModeValue = updateModeLabels[i];
            }
            u option = OptionRowFactory
                    .createOption(v(), cacheModeLabels.length + i, updateModeLabels[i], null, selected);
            dataModeOptions.add(option);
        }

        dataModeAction = new u.a_2(v()).f(R.string.data_mode).c(selectedDataModeValue).h();
        dataModeAction.P(dataModeOptions);
        actions.add(dataModeAction);
    }

    @Override
    public t.a_2 j2(Bundle savedInstanceState) {
        String music = V(R.string.data_mode);
        Drawable drawable = P().getDrawable(R.drawable.ic_diagno);

        return new t.a_2(music, null, null, drawable);
    }

    @Override
    public boolean v2(u action) {
        if (action.A()) {
            int actionId = (int) action.b();
            if (actionId < cacheModeLabels.length) {
                // Id 0 turns caching on and id 1 turns it off.
                boolean isOpen = actionId == 0;
                settings.putBoolean(SettingKey.IsIptvCachedData, isOpen);
                cacheModeAction.L(cacheModeLabels[isOpen ? 0 : 1]);
                d2(0);
            } else if (actionId < (cacheModeLabels.length + updateModeLabels.length)) {
                // Example: id 3 minus 2 gives index 1, which is saved as VodDataUpdateMode.
                int index = actionId - cacheModeLabels.length;
                settings.putInt(SettingKey.VodDataUpdateMode, index);
                dataModeAction.L(updateModeLabels[index]);
                d2(1);
            }
        }
        // Always passes on to the base handler, whether or not the id was recognised.
        return super.v2(action);
    }
}
