package com.belmetra.longanone.module.main.settings.pages;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.leanback.widget.t;
import androidx.leanback.widget.u;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.stalker_pure.R;

import media.player.core.api.common.option.PlayerType;
import media.player.core.api.common.util.DecoderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Three option groups share one id space: ids 0–2 are decoders, 3–4 are buffering types and 5–6
 * are players.
 */
public class DecoderSettingsFragment extends BaseDecoderFragment {
    /**
     * The label arrays are static and are refilled each time the actions are built.
     */
    private static final String[] decoderLabels = new String[3];
    private static final String[] bufferLabels = new String[2];
    private static final String[] playerLabels = new String[2];


    ISettings settings;

    private u decoderAction;
    private u bufferAction;
    private u playerAction;

    /**
     * Must stay in the same order as playerLabels: index 0 is ExoPlayer and index 1 is VlcPlayer.
     */
    private final int[] playerTypeIds = new int[] {
            PlayerType.ExoPlayer.getValue(),
            PlayerType.VlcPlayer.getValue(),
    };


    @Override
    public void e2(List<u> actions, Bundle savedInstanceState) {
        decoderLabels[0] = V(R.string.auto_detect);
        decoderLabels[1] = V(R.string.hardware_decoder);
        decoderLabels[2] = V(R.string.software_decoder);

        bufferLabels[0] = V(R.string.buffering_show_frame_quick);
        bufferLabels[1] = V(R.string.buffering_full);

        playerLabels[0] = PlayerType.ExoPlayer.getDisplayName();
        playerLabels[1] = PlayerType.VlcPlayer.getDisplayName();

        // Action ids: decoders first, then buffering types, then players
        List<u> options = new ArrayList<>();
        // The decoder type is used directly as the label index, so it is expected in 0..2.
        int type = DecoderUtil.getDecoderType(u1());
        String selectedValue = "";
        for (int i = 0; i < decoderLabels.length; i++) {
            if (i == type) {
                selectedValue = decoderLabels[i];
                options.add(OptionRowFactory.createOption(v(), i, decoderLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(v(), i, decoderLabels[i], null, false));
            }
        }

        decoderAction = new u.a_2(v()).f(R.string.decoder).c(selectedValue).h();
        decoderAction.P(options);

        options = new ArrayList<>();
        type = DecoderUtil.getBufferingType(v());
        for (int i = 0; i < bufferLabels.length; i++) {
            if (i == type) {
                selectedValue = bufferLabels[i];
                // Buffering ids start after the decoders, e.g. index 1 gets id 3 + 1 = 4.
                options.add(OptionRowFactory.createOption(v(), decoderLabels.length + i, bufferLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(v(), decoderLabels.length + i, bufferLabels[i], null, false));
            }
        }

        bufferAction = new u.a_2(v()).f(R.string.buffering_type).c(selectedValue).h();
        bufferAction.P(options);

        options = new ArrayList<>();
        // The setting holds a PlayerType value, not an index, so it is matched through
        // playerTypeIds. IptvEpgPlayerViewModel reads the same key to pick its player.
        type = settings.getInt(SettingKey.IptvDefaultPlayer);
        for (int i = 0; i < playerLabels.length; i++) {
            if (playerTypeIds[i] == type) {
                selectedValue = playerLabels[i];
                // Player ids start after decoders and buffering, e.g. VlcPlayer at index 1 gets id
                // 3 + 1 + 2 = 6.
                options.add(OptionRowFactory.createOption(v(), decoderLabels.length + i + bufferLabels.length, playerLabels[i], null, true));
            } else {
                options.add(OptionRowFactory.createOption(v(), decoderLabels.length + i + bufferLabels.length, playerLabels[i], null, false));
            }
        }

        playerAction = new u.a_2(v()).g("Media Player").c(selectedValue).h();
        playerAction.P(options);


        // Added in decoder, buffering, player order, matching the id ranges.
        actions.add(decoderAction);
        actions.add(bufferAction);
        actions.add(playerAction);
    }


    @Override
    public t.a_2 j2(Bundle savedInstanceState) {
        String decoder = V(R.string.decoder);
        Drawable drawable = P().getDrawable(R.drawable.ic_cpu);
        return new t.a_2(decoder, null, null, drawable);
    }

    @Override
    public boolean v2(u action) {
        if (action.A()) {
            int actionId = (int) action.b();
            if (actionId < decoderLabels.length) {
                int type = actionId;
                DecoderUtil.setDecoderType(v(), type);
                decoderAction.L(decoderLabels[type]);
                d2(0);
            } else if (actionId < (decoderLabels.length + bufferLabels.length)) {
                int type = actionId - decoderLabels.length;
                DecoderUtil.setBufferingType(v(), type);
                bufferAction.L(bufferLabels[type]);
                d2(1);
            }else if (actionId < (decoderLabels.length + bufferLabels.length + playerLabels.length)) {
                // Example: id 6 minus 3 minus 2 gives 1, which maps to VlcPlayer's value.
                int type = actionId - decoderLabels.length - bufferLabels.length;
                if (type < playerTypeIds.length) {
                    int myType = playerTypeIds[type];
                    settings.putInt(SettingKey.IptvDefaultPlayer, myType);
                    // One choice sets the default player for both IPTV and VOD.
                    settings.putInt(SettingKey.VodDefaultPlayer, myType);
                }
                playerAction.L(playerLabels[type]);
                d2(2);
            }
        }
        return super.v2(action);
    }
}
