/*
 * Shows a one-choice list dialog of player types and saves the picked one under
 * SettingKey.VodDefaultPlayer. The constructor builds the options once from PlayerType.values(),
 * in enum order, and each item carries its type's int value. onViewReady marks the stored type as
 * selected before the base class shows the list, and the result callback writes the chosen value
 * back to settings.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belmetra.longanone.binding.OptionListBase;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.option.OptionListDialog;

import media.player.iptv.core.engine.api.PlayerType;

/**
 * The VOD settings: the player type that movies and series play with, stored as
 * VodDefaultPlayer.
 */
public class VodSettingsFragment extends OptionListDialog<Integer, OptionListBase> {
    public VodSettingsFragment() {
        super(new PlayerTypeOptions());
        // The callback is set in the constructor, so it is in place before the dialog can return
        // any choice.
        data.setOnResult(this::onPlayerTypePicked);
    }

    @Override
    public OptionListBase createBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.option_list_dialog, container, false);
    }

    @Override
    protected void onViewReady() {
        // The selection is an index into the options, so the stored int is mapped back to its
        // PlayerType and that type's ordinal is used. This lines up only because the options are
        // added in values() order; selecting runs before super.onViewReady so the list opens on
        // it.
        data.select(PlayerType.fromValue(settings.getInt(SettingKey.VodDefaultPlayer)).ordinal());
        super.onViewReady();
    }

    private void onPlayerTypePicked(OptionListData<Integer> options) {
        // This stores the item's int value, not its index, so the saved setting does not depend on
        // the enum order.
        settings.putInt(SettingKey.VodDefaultPlayer, options.getSelected().getValue());
    }

    private static class PlayerTypeOptions extends OptionListData<Integer> {
        PlayerTypeOptions() {
            titleRes = R.string.player_type;
            for (PlayerType type : PlayerType.values()) {
                options.add(new OptionItem<>(type.getDisplayName(), type.getValue()));
            }
        }
    }
}
