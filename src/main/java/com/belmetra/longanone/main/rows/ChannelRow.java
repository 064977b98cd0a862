/*
 * Fills the live-channel row of the main screen, turning each TvChannel into a ChannelItem card
 * through the base class. Every list passed to setItems gets a More channel appended. Before real
 * data arrives, loadPlaceholders sets the header and fills the row with loading cards.
 */
package com.belmetra.longanone.main.rows;

import android.content.Context;

import androidx.leanback.widget.ArrayObjectAdapter;

import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.main.items.ChannelItem;
import com.belmetra.longanone.rows.presenter.IptvCardPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelRow extends ChannelRowBase<TvChannel, ChannelItem> {
    public ChannelRow(Context ctx, ArrayObjectAdapter rowAdapter, ISettings settings) {
        super(ctx, rowAdapter, new IptvCardPresenter(), settings);
    }

    @Override
    public void setItems(List<TvChannel> channels) {
        // Clears the adapter first, so a new channel list replaces the old cards instead of adding
        // to them.
        itemsAdapter.clear();

        // The "more" entry always closes the row.
        List<TvChannel> items = new ArrayList<>(channels);
        items.add(createMoreChannel());
        super.setItems(items);
    }

    @Override
    protected ChannelItem createItem(TvChannel channel) {
        return ChannelItem.of(channel);
    }

    /**
     * Builds the trailing card, which carries the More identity id instead of a channel id, along
     * with a localized label and a themed icon.
     */
    protected TvChannel createMoreChannel() {
        TvChannel channel = new TvChannel();
        channel.id = SpecialIdentity.More.getId();
        channel.name = context.getString(R.string.more);
        channel.logo = ThemeUtil.getIconUri(context, R.drawable.ic_iptv_more);
        return channel;
    }

    /**
     * Sets row id -1 with the IPTV title, then passes six loading cards and a placeholder to
     * setItems. Because setItems appends its own More channel, the row holds eight cards until
     * real channels replace them.
     */
    public void loadPlaceholders() {
        setHeader(-1L, R.string.title_iptv);

        TvChannel loadChannel = new TvChannel();
        loadChannel.name = context.getString(R.string.loading___);
        loadChannel.logo = ThemeUtil.getIconUri(context, R.drawable.ic_live_icon_tv);

        TvChannel placeHolder = createMoreChannel();
        // Keeps the More label and icon but swaps the id to NoSet, so this card is not the More
        // entry.
        placeHolder.id = SpecialIdentity.NoSet.getId();

        List<TvChannel> placeHolders = Arrays.asList(loadChannel, loadChannel, loadChannel, loadChannel, loadChannel, loadChannel, placeHolder);
        setItems(placeHolders);
    }
}
