/*
 * Builds the fixed settings row of the main screen, with id -4, from icon-and-label entries. Two
 * stored settings decide which entries are included.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.mode.AppMode;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.main.items.SettingItem;
import com.belmetra.longanone.rows.presenter.SettingsCardPresenter;

import java.util.ArrayList;
import java.util.List;

public class SettingsRow extends ItemRowBase<SettingItem> {
    public SettingsRow(Context ctx, ArrayObjectAdapter rowAdapter, ISettings settings) {
        super(ctx, rowAdapter, new SettingsCardPresenter(), settings);
    }

    public void buildSettingsItems() {
        List<SettingItem> items = new ArrayList<>();

        // The account entry is left out only in the MODE_SECRET_SERVER_PRE start mode read from
        // settings; in every other mode it comes first.
        AppMode mode = AppMode.fromValue(settings.getInt(SettingKey.AppStartMode));
        if (mode != AppMode.MODE_SECRET_SERVER_PRE) {
            items.add(new SettingItem(R.drawable.ic_account, getString(R.string.account)));
        }
        items.add(new SettingItem(R.drawable.ic_cpu, getString(R.string.decoder)));
        items.add(new SettingItem(R.drawable.ic_sync, getString(R.string.sync_list)));
        items.add(new SettingItem(R.drawable.ic_parent_lock, getString(R.string.parent_control)));
        items.add(new SettingItem(R.drawable.ic_clear_history, getString(R.string.delete_history)));
        items.add(new SettingItem(R.drawable.ic_diagno, getString(R.string.data_mode)));
        // The style-change entry appears only when the app router setting is on, and sits just
        // before About.
        if (settings.getBoolean(SettingKey.EnableAppRouter)) {
            items.add(new SettingItem(R.drawable.ic_change_style, getString(R.string.change_style)));
        }
        items.add(new SettingItem(R.drawable.ic_about, getString(R.string.about)));

        // The cards appear in list order: six to eight entries, with About always last.
        setHeaderItems(-4L, R.string.title_settings, items);
    }
}
