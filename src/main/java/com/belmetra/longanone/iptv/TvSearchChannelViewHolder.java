package com.belmetra.longanone.iptv;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;

public class TvSearchChannelViewHolder extends BaseViewHolder<TvChannel> {
    protected final TextView titleView;

    public TvSearchChannelViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
    }

    @Override
    public void bind(TvChannel data) {
        super.bind(data);
        // A null entry shows the no-information text instead of a channel.
        if (data == null) {
            titleView.setText(com.belmetra.longanone.stalker_pure.R.string.no_information);
        } else {
            // Concatenation turns the parsed HTML into plain text and drops its styling. For
            // example, number 5 with name "A &amp; B" shows "5  A & B".
            String title = data.number + "  " + Html.fromHtml(data.name);
            titleView.setText(title);
        }
    }
}
