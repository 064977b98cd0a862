/*
 * Reuses the category dialog but picks its category at run time: the TV group categories are read
 * on the disk thread, and the first one is loaded into the channel manager on the main thread.
 */
package com.belmetra.longanone.module.iptv.view;

import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.longanone.stalker_pure.R;

/**
 * The favourite channels (BaseRouter.openFavorites): those of the first group of TV categories,
 * the one IptvViewModel adds favourites to.
 */
public class FavoritesFragment extends TvCategoryFragment {
    public FavoritesFragment() {
        // No category and row 0; showChannels is overridden, so the null category is never passed
        // to the manager.
        super(null, 0);
    }

    /** Without a group, the dialog closes with a message. */
    @Override
    protected void showChannels() {
        FutureUtil.create(() -> repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Group, false),
                        executors.getDiskIOExecutor())
                .onSuccess(groups -> {
                    // The read can finish after the dialog has closed; a fragment that is no
                    // longer added ignores the result.
                    if (!isAdded()) return;
                    if (groups.isEmpty()) {
                        navigator.showToast(R.string.msg_fav_group_is_miss);
                        dismiss();
                    } else {
                        channelManager.setCategory(groups.get(0));
                        channelManager.refresh();
                    }
                })
                .action(executors.getMainThreadExecutor());
    }
}
