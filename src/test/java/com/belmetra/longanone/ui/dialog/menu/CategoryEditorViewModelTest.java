/*
 * Checks the category editor from its loaded rows down to the saved categories. It picks a row up
 * with the side keys, moves it, toggles the check marks, and saves on back. It then reads the
 * repository and the live TV categories to see the new order and the hidden row.
 */
package com.belmetra.longanone.ui.dialog.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.iptv.viewmodel.LiveTv;
import com.belmetra.longanone.module.iptv.viewmodel.StalkerIptvViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

/**
 * The category editor (menu "Edit category"); its dialog stops at its hidden binding ids, so its
 * navigator is driven here as the dialog's keys drive it.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryEditorViewModelTest {
    @Test
    public void theEditorReordersAndHidesTheCategories() {
        AppTest.login(Protocol.Stalker);
        CategoryEditorViewModel editor = AppTest.viewModel(CategoryEditorViewModel.class);
        editor.loadMenu();
        // The normal categories are expected to load as News, Sports, Kids.
        assertTrue(AppTest.waitFor(() -> rows(editor).equals("News, Sports, Kids")));
        // Left picks News up, Down moves it, Right puts it down.
        editor.handleSideKey(0);
        assertEquals(NavMode.Sort, editor.getMode().getValue());
        // Moves row 0 one place down while in Sort mode.
        editor.moveDown(0);
        editor.handleSideKey(1);
        assertEquals(NavMode.Edit, editor.getMode().getValue());
        assertEquals("Sports, News, Kids", rows(editor));
        // The action button checks every row, then unchecks them all; OK checks one row.
        editor.handleActionClick();
        assertTrue(editor.getActionChecked().getValue());
        editor.handleActionClick();
        assertFalse(editor.getActionChecked().getValue());
        // Checks Kids. The repository check below shows that a checked row is saved as hidden.
        editor.handleItemClick(2);
        assertTrue(editor.getMenuData().getValue().get(2).isChecked());
        editor.handleBack();
        IRepository repository = AppTest.get(IRepository.class);
        // Polled because the save that handleBack starts is not awaited here.
        assertTrue(AppTest.waitFor(() -> repository.getTvCategoryList(IptvChannelType.Iptv, IptvCategoryType.Normal, false)
                .stream().map(c -> c.name + (c.isHide ? " (hidden)" : "")).collect(Collectors.joining(", "))
                .equals("Sports, News, Kids (hidden)")));

        // What the live TV screen does on the editor's RefreshCategoryList event.
        StalkerIptvViewModel live = AppTest.viewModel(StalkerIptvViewModel.class);
        live.refreshCategories();
        // The live list puts All and Favourites first and leaves out the hidden Kids.
        assertTrue(AppTest.waitFor(() -> LiveTv.names(live.getCategoryList(), c -> c.name)
                .equals("All, Favourites, Sports, News")));
    }

    /**
     * Joins the row names with ", " so that a whole list can be compared with one string.
     */
    private static String rows(CategoryEditorViewModel editor) {
        return editor.getMenuData().getValue().stream().map(EditableItem::getName).collect(Collectors.joining(", "));
    }
}
