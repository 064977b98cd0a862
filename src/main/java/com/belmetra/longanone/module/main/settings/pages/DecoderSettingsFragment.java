/*
 * Presents three playback settings: decoder mode and buffering type, both stored through
 * DecoderUtil, and the default media player, stored as a PlayerType value. Sub-option ids form one
 * range: 0 to 2 for decoders, 3 and 4 for buffering, 5 and 6 for players. A checked click maps the
 * id back to its group, saves the choice and refreshes that row. The label arrays are static, so
 * every instance shares them and they hold whatever the last onCreateActions wrote.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import media.player.iptv.core.engine.api.PlayerType;
import media.player.iptv.core.engine.api.DecoderUtil;

import java.util.ArrayList;
import java.util.List;

public class DecoderSettingsFragment extends BaseSettingsFragment {
    /**
     * Sized to match the option counts; the array lengths also give the offsets that split the id
     * range into groups.
     */
    private static final String[] decoderLabels = new String[3];
    private static final String[] bufferLabels = new String[2];
    private static final String[] playerLabels = new String[2];


    ISettings settings;

    private GuidedAction decoderAction;
    private GuidedAction bufferAction;
    private GuidedAction playerAction;

    /**
     * Parallel to playerLabels: the setting stores the PlayerType value, not the index, so options
     * are matched by value.
     */
    private final int[] playerTypeIds = new int[] {
            PlayerType.ExoPlayer.getValue(),
            PlayerType.VlcPlayer.getValue(),
    };


    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        decoderLabels[0] = getString(R.string.auto_detect);
        decoderLabels[1] = getString(R.string.hardware_decoder);
        decoderLabels[2] = getString(R.string.software_decoder);

        bufferLabels[0] = getString(R.string.buffering_show_frame_quick);
        bufferLabels[1] = getString(R.string.buffering_full);

        playerLabels[0] = PlayerType.ExoPlayer.getDisplayName();
        playerLabels[1] = PlayerType.VlcPlayer.getDisplayName();

        // Action ids: decoders first, then buffering types, then players
        List<GuidedAction> options = new ArrayList<>();
        // The stored decoder is treated as an index into decoderLabels; a value outside 0 to 2
        // leaves every option unchecked and the description empty.
        int type = DecoderUtil.getDecoder(requireContext());
        String selectedValue = "";
        for (int i = 0; i < decoderLabels.length; i++) {
            if (i == type) {
                selectedValue = decoderLabels[i];
                options.add(OptionRowFactory.createOption(getContext(), i, decoderLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(getContext(), i, decoderLabels[i], null, false));
            }
        }

        decoderAction = new GuidedAction.Builder(getContext()).title(R.string.decoder).description(selectedValue).build();
        decoderAction.setSubActions(options);

        options = new ArrayList<>();
        type = DecoderUtil.getBufferType(getContext());
        selectedValue = "";
        for (int i = 0; i < bufferLabels.length; i++) {
            if (i == type) {
                selectedValue = bufferLabels[i];
                // Buffering ids come after the decoders, e.g. the second buffering type gets id 4.
                options.add(OptionRowFactory.createOption(getContext(), decoderLabels.length + i, bufferLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(getContext(), decoderLabels.length + i, bufferLabels[i], null, false));
            }
        }

        bufferAction = new GuidedAction.Builder(getContext()).title(R.string.buffering_type).description(selectedValue).build();
        bufferAction.setSubActions(options);

        options = new ArrayList<>();
        // Compared against playerTypeIds, so a stored value that matches neither player leaves
        // nothing checked.
        type = settings.getInt(SettingKey.IptvDefaultPlayer);
        selectedValue = "";
        for (int i = 0; i < playerLabels.length; i++) {
            if (playerTypeIds[i] == type) {
                selectedValue = playerLabels[i];
                // Player ids start after decoders and buffering, e.g. VlcPlayer gets id 6.
                options.add(OptionRowFactory.createOption(getContext(), decoderLabels.length + i + bufferLabels.length, playerLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(getContext(), decoderLabels.length + i + bufferLabels.length, playerLabels[i], null, false));
            }
        }

        // The title is a literal string, not a resource, so it is not localized.
        playerAction = new GuidedAction.Builder(getContext()).title("Media Player").description(selectedValue).build();
        playerAction.setSubActions(options);


        // The add order fixes positions 0, 1 and 2, which the click handler passes to
        // notifyActionChanged.
        actions.add(decoderAction);
        actions.add(bufferAction);
        actions.add(playerAction);
    }


    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        String decoder = getString(R.string.decoder);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_cpu);
        return new GuidanceStylist.Guidance(decoder, null, null, drawable);
    }

    @Override
    public boolean onSubGuidedActionClicked(GuidedAction action) {
        if (action.isChecked()) {
            int actionId = (int) action.getId();
            // Decoder ids are the stored decoder index itself.
            if (actionId < decoderLabels.length) {
                int type = actionId;
                DecoderUtil.setDecoder(getContext(), type);
                decoderAction.setDescription(decoderLabels[type]);
                notifyActionChanged(0);
            } else if (actionId < (decoderLabels.length + bufferLabels.length)) {
                // Subtracting 3 turns id 3 or 4 into buffering index 0 or 1.
                int type = actionId - decoderLabels.length;
                DecoderUtil.setBufferType(getContext(), type);
                bufferAction.setDescription(bufferLabels[type]);
                notifyActionChanged(1);
            }else if (actionId < (decoderLabels.length + bufferLabels.length + playerLabels.length)) {
                // Subtracting 5 turns id 6 into index 1, which selects VlcPlayer's value.
                int type = actionId - decoderLabels.length - bufferLabels.length;
                if (type < playerTypeIds.length) {
                    int playerType = playerTypeIds[type];
                    settings.putInt(SettingKey.IptvDefaultPlayer, playerType);
                    // The same value is written for VOD, so one choice sets both defaults; the
                    // IPTV key is what IptvEpgPlayerViewModel reads.
                    settings.putInt(SettingKey.VodDefaultPlayer, playerType);
                }
                playerAction.setDescription(playerLabels[type]);
                notifyActionChanged(2);
            }
        }
        // The base class is called for every click, handled or not.
        return super.onSubGuidedActionClicked(action);
    }
}
