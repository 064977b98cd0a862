package com.belmetra.longanone.module.core.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.account.AccountsTest;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.module.core.sidebar.viewmodel.SidebarViewModel;
import com.belmetra.longanone.module.main.MainContentTest;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.sidebar.SidebarAdapter;
import com.belmetra.longanone.sidebar.SidebarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The sidebar belongs to the base UI: the Stalker router opens none, and its fragment stops at its hidden
 * binding ids (SidebarBinding); its view model and adapter are driven as the fragment does.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    @Test
    public void sidebarTitlesItsSectionAndListsTheEntries() {
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        AppTest.get(ActivityTracker.class).openContentList(SidebarItem.LiveTv);
        assertNull(MainContentTest.dialog(host, DialogFragment.class));

        SidebarViewModel sidebar = AccountsTest.viewModel(SidebarViewModel.class);
        sidebar.setSection(SidebarItem.Settings);
        assertEquals("Settings", sidebar.getTitle().getValue());
        SidebarAdapter adapter = new SidebarAdapter(Arrays.asList(SidebarItem.values()));
        assertEquals(SidebarItem.values().length, adapter.getItemCount());
        assertEquals(2, adapter.getItemViewType(SidebarItem.Divider.ordinal()));
        assertEquals(1, adapter.getItemViewType(SidebarItem.Exit.ordinal()));
    }
}
