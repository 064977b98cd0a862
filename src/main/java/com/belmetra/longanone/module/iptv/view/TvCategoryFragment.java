/*
 * Shows one category's channels through a ChannelManager. setupViews builds the manager and the
 * list, observes its pages and calls showChannels, which subclasses replace to choose the category
 * another way. The first page focuses the requested row, clamped to the list, and later pages are
 * requested as focus comes within 20 rows of the end. A click opens the channel and dismisses the
 * dialog.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.iptv.TvSearchChannelAdapter;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.iptv.data.ChannelManager;

/**
 * The channels of one category in a dialog (BaseRouter.openTvCategory), read a page at a time as
 * the focus nears the end of the rows. A click plays the channel on the live TV screen.
 */
public class TvCategoryFragment extends BaseDialogFragment {
    protected AppContext appContext;
    protected IAppExecutors executors;
    protected IRepository repository;
    protected ActivityTracker navigator;

    protected final TvCategory category;
    /** The row focused first. */
    protected final int position;
    protected ChannelManager channelManager;
    protected UIRecyclerView recyclerView;
    protected TvSearchChannelAdapter adapter;

    public TvCategoryFragment(TvCategory category, int position) {
        this.category = category;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.iptv_search_layout, container, false);
    }

    @Override
    protected void setupViews() {
        // settings comes from the base dialog; a new manager is made each time the views are set
        // up.
        channelManager = new ChannelManager(appContext, executors, settings, repository);
        // Any error from the manager shows one generic toast, and the dialog stays open.
        channelManager.setOnErrorListener(t -> navigator.showToast(R.string.msg_channel_list_error));
        recyclerView = requireView().findViewById(R.id.data_list);
        adapter = new TvSearchChannelAdapter();
        adapter.setOnItemClickListener(this::onChannelClicked);
        adapter.setOnItemFocusListener(this::onChannelFocused);
        recyclerView.setAdapter(adapter);
        // Observed before showChannels, so the first result of the refresh reaches onListUpdate.
        channelManager.getList().observe(this, this::onListUpdate);
        showChannels();
    }

    /** Reads the category's channels. */
    protected void showChannels() {
        channelManager.setCategory(category);
        channelManager.refresh();
    }

    private void onListUpdate(ListResult<TvChannel> result) {
        adapter.setResult(result);
        // Only the Init result moves the focus, so appended pages keep the user's place.
        if (result.getAction() == ListResult.Action.Init && adapter.getItemCount() > 0) {
            // Clamped to the rows present: with 5 rows, position 12 focuses row 4 and -3 focuses
            // row 0.
            recyclerView.focusPosition(Math.min(Math.max(position, 0), adapter.getItemCount() - 1));
        }
    }

    /** Within 20 rows of the end, the next page is read. */
    private void onChannelFocused(BaseViewHolder<TvChannel> holder, boolean hasFocus) {
        // With 100 rows, focusing row 81 (100 - 81 = 19) asks for the next page and row 80 (20)
        // does not; every qualifying focus calls loadNextPage again.
        if (hasFocus && adapter.getItemCount() - holder.getAdapterPosition() < 20) {
            channelManager.loadNextPage();
        }
    }

    private void onChannelClicked(BaseViewHolder<TvChannel> holder) {
        // The channel plays on the live screen, and the dialog closes right after.
        navigator.openIptvChannel(holder.getItem());
        dismiss();
    }
}
