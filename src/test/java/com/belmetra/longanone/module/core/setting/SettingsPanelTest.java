/*
 * Drives the settings panel's view model directly, reading back what each choice writes to the
 * settings, the player decoder and the event bus. The first test walks the main menu, its
 * sub-menus and their options in the order the panel uses: load a menu, load options, save one,
 * then read the refreshed menu texts. The other two tests open the panel's dialogs on a host
 * activity and click them: the clear-history confirmation, and the style picker that restarts the
 * app from the splash screen.
 */
package com.belmetra.longanone.module.core.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.module.account.AccountsTest;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.module.core.setting.viewmodel.SettingsViewModel;
import com.belmetra.longanone.module.startup.view.StalkerSplashActivity;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.settings.options.MenuItem;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.dialog.alert.ConfigDialogFragment;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.dialog.settings.SettingsItem;
import com.belmetra.longanone.ui.dialog.style.StylePickerFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import media.player.iptv.core.engine.api.DecoderUtil;
import media.player.iptv.core.engine.api.PlayerType;

/** The settings panel stops at its hidden binding ids (MenuOptionBinding); its view model is driven as the panel does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {
    /**
     * Shared by the tests to read back what the panel stored.
     */
    private final ISettings settings = AppTest.get(ISettings.class);

    /** Menus show the stored values; a value picked is stored, announced, and shown in its menu. */
    @Test
    public void panelStoresTheValuesPicked() {
        // Records every action posted on the event bus, so the end of the test can check which
        // changes were announced.
        AccountsTest.Events events = new AccountsTest.Events();
        AppTest.get(EventBus.class).register(events);
        SettingsViewModel panel = AppTest.viewModel(SettingsViewModel.class);
        panel.loadMainMenu();
        AppTest.waitFor(() -> panel.getMainMenu().getValue() != null);
        // The main menu's entries in display order; the AutoStart check below relies on it being
        // fourth, at index 3.
        assertEquals("[PlayerType, ParentLock, IptvChannelNumberOrderMode, AutoStart, AutoStartDataUpdateMode, "
                + "ChangeStyle, ClearHistory, ResetUserPreferences]", settingsOf(panel.getMainMenu().getValue().getItems()));

        // The player sub-menu first shows the stored default, ExoPlayer, in its first row.
        panel.loadSubMenu(SettingsItem.PlayerType);
        assertEquals("ExoPlayer", panel.getSubMenu().getValue().getItems().get(0).getValueText());
        panel.loadOptions(SettingsItem.Player);
        AppTest.waitFor(() -> panel.getOptions().getValue() != null);
        // One saved player type is written to both the live and the VOD default-player keys, and
        // the sub-menu row and the option flags are refreshed; "[false, true]" means the second
        // option is now the selected one.
        panel.saveOption(PlayerType.VlcPlayer.getValue());
        assertEquals(PlayerType.VlcPlayer.getValue(), settings.getInt(SettingKey.IptvDefaultPlayer));
        assertEquals(PlayerType.VlcPlayer.getValue(), settings.getInt(SettingKey.VodDefaultPlayer));
        assertEquals("VLC", panel.getSubMenu().getValue().getItems().get(0).getValueText());
        assertEquals("[false, true]", selected(panel.getOptions().getValue().getItems()));
        // The decoder choice is read back through DecoderUtil, not through the settings keys.
        panel.loadOptions(SettingsItem.Decoder);
        panel.saveOption(1);
        assertEquals(1, DecoderUtil.getDecoder(RuntimeEnvironment.getApplication()));

        // Turning adult content on sets ShowAdult, and the parent-lock sub-menu's first row shows
        // the "on" text.
        panel.loadSubMenu(SettingsItem.ParentLock);
        panel.loadOptions(SettingsItem.AdultContent);
        panel.saveOption(true);
        assertTrue(settings.getBoolean(SettingKey.ShowAdult));
        assertEquals(R.string.show_on, panel.getSubMenu().getValue().getItems().get(0).getValueRes());

        // Turning auto start off clears AutoConnectToLastPortal; the main menu is refreshed
        // asynchronously, so its fourth row, AutoStart, is awaited until it shows the "off" text.
        panel.loadOptions(SettingsItem.AutoStart);
        panel.saveOption(false);
        assertFalse(settings.getBoolean(SettingKey.AutoConnectToLastPortal));
        assertTrue(AppTest.waitFor(() -> panel.getMainMenu().getValue().getItems().get(3).getValueRes() == R.string.show_off));
        // Only the presence of these actions is checked, not their order or count.
        assertTrue(events.types.containsAll(List.of(ActionType.ChangePlayerType, ActionType.RefreshCategoryList)));
    }

    /** Clear history, confirmed, forgets the channels watched. */
    @Test
    public void clearHistoryFromThePanel() {
        // Gives the second recommended channel 60 seconds of watch time, so the history has
        // something to clear.
        AppTest.login(Protocol.Stalker);
        IRepository repository = AppTest.get(IRepository.class);
        TvChannel channel = repository.getRecommendChannelList(IptvChannelType.Iptv, 10).get(1);
        repository.updatePlayingChannelWatchTime(channel.id, 60_000);
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        AppTest.viewModel(SettingsViewModel.class).onMainMenuClick(SettingsItem.ClearHistory);
        // Confirms the dialog that ClearHistory opens; nothing is cleared before this click.
        AppTest.dialog(host, ConfigDialogFragment.class).requireView().findViewById(R.id.ok_button).performClick();
        // The head of the recommended list must end up with no watch time once the confirmed
        // clearing has run.
        assertTrue(AppTest.waitFor(() -> repository.getRecommendChannelList(IptvChannelType.Iptv, 10).get(0).watchTime == 0));
    }

    /** Change style lists the styles; the one picked is stored and the app starts again from the splash. */
    @Test
    public void changeStyleRestartsInThePickedStyle() {
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        AppTest.viewModel(SettingsViewModel.class).onMainMenuClick(SettingsItem.ChangeStyle);
        StylePickerFragment picker = AppTest.dialog(host, StylePickerFragment.class);
        // AppTest.texts joins each text shown, quoted and preceded by a space; two styles are
        // listed.
        assertEquals(" \"Style 1\" \"Style 2\"", AppTest.texts(picker.requireView()));
        RecyclerView list = picker.requireView().findViewById(R.id.option_list);
        // The second row, "Style 2", is stored as ThemeStyle.Formuler.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the work that the click posted, including the store and the restart, before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ThemeStyle.Formuler, ThemeStyle.resolveForSettings(settings));
        // The host finishes and the next activity started is the splash screen.
        assertTrue(host.isFinishing());
        assertEquals(StalkerSplashActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lists the menu's settings in order, e.g. "[PlayerType, ParentLock]".
     */
    private static String settingsOf(List<MenuItem> items) {
        return items.stream().map(MenuItem::getSetting).collect(Collectors.toList()).toString();
    }

    /**
     * Lists the options' selected flags in order, e.g. "[false, true]" when the second one is
     * chosen.
     */
    private static String selected(List<OptionItem<Object>> items) {
        return items.stream().map(OptionItem::isSelected).collect(Collectors.toList()).toString();
    }
}
