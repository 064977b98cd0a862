/*
 * Builds a ChannelManager over the logged-in repository and settings, and fills the first Group
 * category with three channels in a chosen order. It then checks that the manager lists them in
 * that order, finds neighbours with wrap-around, and sorts by channel number. It also checks that
 * resetOrder restores the order and that sorting under the OrderByCategory setting follows the
 * numbers in the group.
 */
package com.belmetra.longanone.ui.iptv.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategoryItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.iptv.viewmodel.LiveTv;
import com.belmetra.longanone.ui.menu.ChannelOrderMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
    /**
     * A group lists its channels in the order they were added; sorting orders them by the number
     * shown (the channel's, or its number in the group), and resetting restores the group's order.
     */
    @Test
    public void channelsKeepTheirCategorysOrderUntilSortedByTheNumberShown() {
        AppTest.login(Protocol.Stalker);
        IRepository repository = AppTest.get(IRepository.class);
        ISettings settings = AppTest.get(ISettings.class);
        ChannelManager manager = new ChannelManager(AppTest.get(AppContext.class), AppTest.get(IAppExecutors.class),
                settings, repository);
        // Every channel of the all category. "%" matches any name, and rows 0 to 3 are used by
        // position below.
        List<TvChannel> all = repository.getTvChannelListByName(
                TvCategory.createAllCategory(RuntimeEnvironment.getApplication()), "%", 0, -1);
        TvCategory favourites = repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Group, false).get(0);
        List<TvCategoryItem> items = new ArrayList<>();
        // Rows 3, 2, 0 get group numbers 1, 2, 3, since number is items.size() + 1 taken before
        // each add. The expected list shows these rows are Demo Kids, Demo Sport and Demo News.
        for (int row : new int[]{3, 2, 0}) {
            TvCategoryItem item = new TvCategoryItem();
            item.groupId = favourites.id;
            item.channelId = all.get(row).id;
            item.number = items.size() + 1;
            items.add(item);
        }
        repository.saveTvCategoryItemList(items);

        manager.setCategory(favourites);
        manager.refresh();
        assertTrue(AppTest.waitFor(() -> rows(manager).equals("Demo Kids, Demo Sport, Demo News")));
        // Row 0 (Demo News) is last in the group, so its next wraps to the first row, Demo Kids.
        assertEquals("Demo Kids", manager.nextOf(all.get(0)).name);
        // Row 3 (Demo Kids) is first, so its previous wraps to the last row, Demo News.
        assertEquals("Demo News", manager.previousOf(all.get(3)).name);
        // Row 1 is not in the group, so it has no next.
        assertNull(manager.nextOf(all.get(1)));
        manager.sort();
        assertEquals("Demo News, Demo Sport, Demo Kids", rows(manager));
        // The list result of a sort carries the ToLast action.
        assertEquals(ListResult.Action.ToLast, manager.getList().getValue().getAction());
        manager.resetOrder();
        assertEquals("Demo Kids, Demo Sport, Demo News", rows(manager));
        manager.sort();
        settings.putInt(SettingKey.IptvChannelNumberMode, ChannelOrderMode.OrderByCategory.getValue());
        // The setting is read on each sort. Numbers in the group 1, 2, 3 give Kids, Sport, News,
        // the group's own order.
        manager.sort();
        assertEquals("Demo Kids, Demo Sport, Demo News", rows(manager));
    }

    /**
     * Channel names joined for comparison with a literal.
     */
    private static String rows(ChannelManager manager) {
        return LiveTv.names(manager.getList(), c -> c.name);
    }
}
