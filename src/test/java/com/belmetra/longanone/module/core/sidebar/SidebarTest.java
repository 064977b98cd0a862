/*
 * Builds the sidebar's view model and list adapter the way the sidebar fragment does, since the
 * fragment's view cannot be inflated here. The view model is pointed at a section and its title is
 * read. The adapter then gets every sidebar item, creates and binds a row for each position, and
 * reads what each row shows.
 */
package com.belmetra.longanone.module.core.sidebar;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.module.core.sidebar.viewmodel.SidebarViewModel;
import com.belmetra.longanone.sidebar.SidebarAdapter;
import com.belmetra.longanone.sidebar.SidebarItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The sidebar (ContentListFragment) stops at its hidden binding ids (SidebarBinding); its view model and its
 * list are made here as the fragment makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    /** Opened for a section, the sidebar is titled with its name and shows every entry, the divider unfocusable. */
    @Test
    public void sidebarTitlesItsSectionAndListsTheEntries() {
        SidebarViewModel sidebar = AppTest.viewModel(SidebarViewModel.class);
        sidebar.setSection(SidebarItem.Settings);
        assertEquals("Settings", sidebar.getTitle().getValue());

        // The adapter is given every SidebarItem value in declaration order, which is the order
        // the rows are expected in.
        SidebarAdapter adapter = new SidebarAdapter(Arrays.asList(SidebarItem.values()));
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder rows = new StringBuilder();
        // Each row is created for its own view type and bound; focusable rows add their texts,
        // while an unfocusable row, the divider, adds " --".
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseViewHolder<SidebarItem> row = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(row, i);
            rows.append(row.itemView.isFocusable() ? AppTest.texts(row.itemView) : " --");
        }
        // The divider sits between "Exit" and "Edit categories".
        assertEquals(" \"Live TV\" \"Live TV menu\" \"VOD\" \"TV series\" \"Radio\" \"Radio menu\" \"Refresh\""
                + " \"Connections\" \"Settings\" \"About\" \"Exit\" -- \"Edit categories\"", rows.toString());
    }
}
