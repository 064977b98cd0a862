/*
 * Shows one TvEpg entry as text from formatEpg, with a play icon on the right when the entry has a
 * DVR recording.
 */
package com.belmetra.longanone.iptv;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

public class TvEpgViewHolder extends BaseViewHolder<TvEpg> {
    protected final TextView titleView;

    public TvEpgViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
    }

    @Override
    public void bind(TvEpg data) {
        super.bind(data);

        titleView.setText(data.formatEpg(this.titleView.getContext()));

        int rightIcon;
        if (data.hasDvr) {
            rightIcon = com.belmetra.longanone.stalker_pure.R.drawable.ic_epg_play;
        } else {
            // Resource 0 means no drawable, which also clears a play icon left on a recycled row
            // by an entry with DVR.
            rightIcon = 0;
        }

        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightIcon, 0);
    }
}
