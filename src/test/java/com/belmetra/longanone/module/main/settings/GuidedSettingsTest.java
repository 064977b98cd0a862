/*
 * Tests for the guided settings pages opened from home's Settings cards. openFromHome logs in,
 * clicks a card on a new home screen and builds GuidedStepActivity from the intent that home
 * starts. pick imitates checking one sub-option and hands it to the page's click handler.
 * descriptions renders each action as title=description, so a whole page can be compared as one
 * string. Each test then reads the value back from ISettings or DecoderUtil, which proves the
 * choice was stored and not only displayed.
 */
package com.belmetra.longanone.module.main.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.ListRow;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.main.MainContentTest;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.module.main.view.MainContentFragment;
import com.belmetra.longanone.stalker_pure.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import media.player.iptv.core.engine.api.DecoderUtil;
import media.player.iptv.core.engine.api.PlayerType;

@RunWith(RobolectricTestRunner.class)
public class GuidedSettingsTest {
    /** The home cards Decoder and Data mode open their guided pages, which store the options picked. */
    @Test
    public void decoderAndDataModePagesStoreTheirChoices() {
        ISettings settings = AppTest.get(ISettings.class);
        GuidedStepSupportFragment decoder = openFromHome("Decoder");
        // These descriptions show the values stored before any pick.
        assertEquals("[Decoder=Auto, Buffering type=Show the first frame quickly, Media Player=ExoPlayer]",
                descriptions(decoder).toString());
        // The arguments are the action's row index and then the sub-action's id; pick matches on
        // getId, not on the option's position in the submenu.
        pick(decoder, 0, 2);
        pick(decoder, 1, 4);
        pick(decoder, 2, 6);
        assertEquals("[Decoder=Software, Buffering type=Full buffering, Media Player=VLC]", descriptions(decoder).toString());
        // Values are read back through DecoderUtil using the page's context; option id 2 gives a
        // stored decoder of 2, while buffering option id 4 is stored as 1, so ids and stored
        // values differ.
        assertEquals(2, DecoderUtil.getDecoder(decoder.requireContext()));
        assertEquals(1, DecoderUtil.getBufferType(decoder.requireContext()));
        // One Media Player choice sets both the live TV and the VOD default player.
        assertEquals(PlayerType.VlcPlayer.getValue(), settings.getInt(SettingKey.IptvDefaultPlayer));
        assertEquals(PlayerType.VlcPlayer.getValue(), settings.getInt(SettingKey.VodDefaultPlayer));

        // openFromHome logs in again and builds a new home; the decoder page from above is not
        // used after this point.
        GuidedStepSupportFragment cache = openFromHome("Data mode");
        assertEquals("[Cache the channel list=On, Data mode=Auto]", descriptions(cache).toString());
        pick(cache, 0, 1);
        pick(cache, 1, 4);
        assertEquals("[Cache the channel list=Off, Data mode=Update the focused category]", descriptions(cache).toString());
        // Cache off is stored as false; data-mode option id 4 is stored as 2.
        assertFalse(settings.getBoolean(SettingKey.IsIptvCachedData));
        assertEquals(2, settings.getInt(SettingKey.VodDataUpdateMode));
    }

    /** About lists the version, the account and the device, under the contact overlay. */
    @Test
    public void aboutPageListsTheDevice() {
        ISettings settings = AppTest.get(ISettings.class);
        // The contact text is stored before the page opens, so it is present while the page is
        // built.
        settings.putString(SettingKey.ContactInfo, "Call 555-0100");
        GuidedStepSupportFragment about = openFromHome("About");
        // About rows are built asynchronously; seven actions means every row is there. Only the
        // first four are compared exactly.
        assertTrue(AppTest.waitFor(() -> about.getActions().size() == 7));
        // The expected MAC comes from AppContext.getMacWithPoint, the same source the page is
        // expected to show.
        assertEquals("[Version=3.23.01(2301)  (0), Server=Stalker, Expiry date=2030-12-31, MAC address="
                + AppTest.get(AppContext.class).getMacWithPoint() + "]", descriptions(about).subList(0, 4).toString());
        // The whole window decor view is searched, so the contact text is found wherever the
        // activity places it.
        assertTrue(AppTest.texts(about.requireActivity().getWindow().getDecorView()).contains("Call 555-0100"));
        // Opened again while the disk thread is busy, the page still shows the rows once they are built.
        CountDownLatch busy = new CountDownLatch(1);
        AppTest.get(IAppExecutors.class).getDiskIOExecutor().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        });
        // Reusing the first page's intent opens the same About page a second time.
        GuidedStepActivity again = Robolectric.buildActivity(GuidedStepActivity.class, about.requireActivity().getIntent()).setup().get();
        // The latch is released only after setup has returned, so setup completes before the
        // page's disk work can run.
        busy.countDown();
        GuidedStepSupportFragment page = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(again.getSupportFragmentManager());
        // Polling the page's view text proves that rows built after setup still reach the screen.
        assertTrue(AppTest.waitFor(() -> AppTest.texts(page.requireView()).contains("3.23.01(2301)  (0)")));
    }

    /** The parental page stores the adult switch; home, back on screen, then shows the adult categories. */
    @Test
    public void parentalPageSwitchesAdultContent() {
        AppTest.login(Protocol.Stalker);
        ActivityController<MainContentActivity> home = Robolectric.buildActivity(MainContentActivity.class).setup();
        MainContentFragment rows = (MainContentFragment) home.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(AppTest.waitFor(() -> MainContentTest.headers(rows).contains("Comedy")));
        // Adult stays hidden while the adult switch is off.
        assertFalse(MainContentTest.headers(rows).contains("Adult"));
        // Reached from the home card once the PIN is verified (that dialog stops at its hidden binding ids).
        Intent intent = new Intent(home.get(), GuidedStepActivity.class).putExtra("id", R.drawable.ic_parent_lock);
        ActivityController<GuidedStepActivity> parental = Robolectric.buildActivity(GuidedStepActivity.class, intent).setup();
        // Home is paused and stopped only after the parental page is set up, in the order of a
        // real screen change, so its later restart runs the code that handles coming back.
        home.pause().stop();
        GuidedStepSupportFragment page = GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(
                parental.get().getSupportFragmentManager());
        // "Parental lock=null" shows that this action has no description.
        assertEquals("[Show adult content?=Off, Parental lock=null]", descriptions(page).toString());
        // Sub-action id 0 of the first action turns the switch on.
        pick(page, 0, 0);
        assertTrue(AppTest.get(ISettings.class).getBoolean(SettingKey.ShowAdult));
        assertEquals("On", page.getActions().get(0).getDescription());
        // The parental page pauses, home resumes, and only then is the parental page stopped,
        // matching the order of going back.
        parental.pause();
        home.restart().start().resume();
        parental.stop();
        assertTrue(AppTest.waitFor(() -> MainContentTest.headers(rows).contains("Adult")));
    }

    /**
     * Each call logs in again and builds its own home activity, so pages in one test do not share
     * activities.
     */
    private static GuidedStepSupportFragment openFromHome(String card) {
        AppTest.login(Protocol.Stalker);
        MainContentActivity home = Robolectric.buildActivity(MainContentActivity.class).setup().get();
        MainContentFragment fragment = (MainContentFragment) home.getSupportFragmentManager().getFragments().get(0);
        ListRow settings = MainContentTest.row(fragment, "Settings");
        fragment.onItemClicked(null, settings.getAdapter().get(MainContentTest.titles(settings).indexOf(card)), null, settings);
        // The card starts its page from home, so the intent is read from home's shadow.
        Intent intent = shadowOf(home).getNextStartedActivity();
        GuidedStepActivity page = Robolectric.buildActivity(GuidedStepActivity.class, intent).setup().get();
        return GuidedStepSupportFragment.getCurrentGuidedStepSupportFragment(page.getSupportFragmentManager());
    }

    /**
     * The option is checked before the handler is called, as a real click would; if no id matches,
     * nothing is picked and the assertions that follow fail.
     */
    private static void pick(GuidedStepSupportFragment page, int row, long id) {
        for (GuidedAction option : page.getActions().get(row).getSubActions()) {
            if (option.getId() == id) {
                option.setChecked(true);
                page.onSubGuidedActionClicked(option);
            }
        }
    }

    /**
     * A missing description prints as "null".
     */
    private static List<String> descriptions(GuidedStepSupportFragment page) {
        List<String> texts = new ArrayList<>();
        for (GuidedAction action : page.getActions()) {
            texts.add(action.getTitle() + "=" + action.getDescription());
        }
        return texts;
    }
}
