/*
 * Robolectric tests of the account screens' view models against the test PortalServer. They cover
 * the add form's validation, protocol cycling and MAC prefix, the first login screen, the
 * manager's import, selection, login and delete, and the connecting and refresh flows. Each test
 * uses the app's own repository and EventBus through AppTest and waits on the main looper for
 * asynchronous results. Events collects published AppEvents so a test can check that an action was
 * announced.
 */
package com.belmetra.longanone.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AccountLoginState;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelType;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.AppTest;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.module.account.view.ConnectingAccountActivity;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.module.account.view.initLogin.AccountInitLoginActivity;
import com.belmetra.longanone.module.account.viewmodel.AccountFormViewModel;
import com.belmetra.longanone.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.longanone.module.account.viewmodel.ConnectingAccountViewModel;
import com.belmetra.longanone.module.account.viewmodel.RefreshAccountViewModel;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.option.MacOptionList;
import com.belmetra.longanone.ui.core.dialog.alert.ConfigDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * The app's repository instance, shared with the view models under test, so counts and lists
     * reflect what they stored.
     */
    private final IRepository repository = AppTest.get(IRepository.class);

    /**
     * Idles the main looper so that posted toasts are shown, then returns the latest toast's text.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The form's submit stores an account of each protocol (the form's screen stops at its hidden binding ids). */
    @Test
    public void formAddsAnAccountOfEachProtocolThatLogsIn() {
        AccountFormViewModel form = AppTest.viewModel(AccountFormViewModel.class);
        // Walks the protocols in declaration order; each round asserts that the form's protocol
        // matches, and nextProtocol moves the form one step.
        for (Protocol protocol : Protocol.values()) {
            Account wanted = AppTest.account(protocol);
            assertEquals(protocol, form.getProtocol().getValue());
            form.getNickname().setValue(wanted.nickname);
            form.getServerUrl().setValue(wanted.serverUrl);
            if (protocol == Protocol.Xtream) {
                // Only Xtream needs a login, and the form marks it as required for that protocol.
                assertTrue(form.getRequireLogin().getValue());
                form.getUsername().setValue("demo");
                form.getPassword().setValue("demo");
            }
            form.submitLogin();
            // Each submit stores exactly one account, so the count is ordinal + 1, for example 2
            // after the second protocol.
            assertTrue(AppTest.waitFor(() -> repository.getAccountCount() == protocol.ordinal() + 1));
            form.nextProtocol();
        }
        // Each stored account is then logged in in turn; each must become the connected one, reach
        // Done, and return recommended channels from the portal.
        for (Account account : repository.getAccountList()) {
            repository.createLoginHandler(account, new MutableLiveData<>()).login();
            assertEquals(account.nickname, repository.getConnectedAccount().nickname);
            assertEquals(AccountLoginState.Done, repository.getConnectedAccountLoginState());
            assertFalse(repository.getRecommendChannelList(IptvChannelType.Iptv, 10).isEmpty());
        }
    }

    /** Incomplete entries are refused with a message and store nothing; switching protocol clears the form. */
    @Test
    public void formRefusesIncompleteEntries() {
        AccountFormViewModel form = AppTest.viewModel(AccountFormViewModel.class);
        // Messages come in a fixed order (name, then URL presence, then URL validity), so each fix
        // reveals the next check.
        form.submitLogin();
        assertEquals("The portal name is empty", toast());
        form.getNickname().setValue("Mine");
        form.submitLogin();
        assertEquals("The portal URL is empty", toast());
        form.getServerUrl().setValue("portal.example");
        form.submitLogin();
        assertEquals("The portal URL is not valid", toast());

        // Stepping back switches to PlayList, clears the nickname and shows the playlist fields.
        form.previousProtocol();
        assertEquals(Protocol.PlayList, form.getProtocol().getValue());
        assertEquals("", form.getNickname().getValue());
        assertTrue(form.getPlaylistFieldsVisible().getValue());
        form.getNickname().setValue("Mine");
        // A local path is checked as a file, so a missing one is refused.
        form.getServerUrl().setValue("/nowhere/list.m3u");
        form.submitLogin();
        assertEquals("The file does not exist", toast());

        // One more step back reaches Xtream, where username and password are checked after the
        // name and URL.
        form.previousProtocol();
        assertEquals(Protocol.Xtream, form.getProtocol().getValue());
        form.getNickname().setValue("Mine");
        form.getServerUrl().setValue(AppTest.portal());
        form.submitLogin();
        assertEquals("The username is empty", toast());
        form.getUsername().setValue("demo");
        form.submitLogin();
        assertEquals("The password is empty", toast());
        // None of the refused submits stored an account.
        assertEquals(0, repository.getAccountCount());
    }

    /** The Stalker user id is the device MAC, or it under a preset or a typed hex prefix (the id picker stops at its hidden binding ids). */
    @Test
    public void userIdTakesAPresetOrTypedPrefix() {
        AccountFormViewModel form = AppTest.viewModel(AccountFormViewModel.class);
        // The device MAC in upper case is the default subtitle of the form's first item.
        String device = AppTest.get(AppContext.class).getMacWithPoint().toUpperCase();
        assertEquals(device, form.getItems().getValue().getItems().get(0).getSubtitle());
        // Option list built from the device MAC, starting at index 0; index 1 is a preset prefix
        // and index 2 takes a typed prefix.
        MacOptionList ids = new MacOptionList(RuntimeEnvironment.getApplication(), AppTest.get(AppContext.class), device);
        assertEquals(0, ids.getSelectedIndex());
        ids.select(1);
        form.onMacFormResult(ids);
        // substring(8) keeps the last three bytes with their leading colon, so AA:BB:CC:DD:EE:FF
        // gives :DD:EE:FF and the preset swaps only the first three bytes.
        assertEquals("00:1A:79" + device.substring(8), form.getMacAddress().getValue());
        assertEquals("00:1A:79" + device.substring(8), form.getItems().getValue().getItems().get(0).getSubtitle());
        ids.select(2);
        // Four digits are too few, and a1b2zz has non-hex letters; both get the same refusal
        // message.
        form.applyMac(ids, "a1b2");
        assertEquals("The prefix must be 6 hex digits", toast());
        form.applyMac(ids, "a1b2zz");
        assertEquals("The prefix must be 6 hex digits", toast());
        form.applyMac(ids, "a1b2c3");
        // A valid prefix is upper-cased and split into colon-separated pairs.
        assertEquals("A1:B2:C3" + device.substring(8), form.getMacAddress().getValue());
        form.getNickname().setValue("Box");
        form.getServerUrl().setValue(AppTest.account(Protocol.Stalker).serverUrl);
        form.submitLogin();
        assertTrue(AppTest.waitFor(() -> repository.getAccountCount() == 1));
        // The stored account keeps the MAC with the typed prefix.
        assertEquals("A1:B2:C3" + device.substring(8), repository.getAccountList().get(0).mac);
    }

    /** The first login screen, with an account logged in, opens home and closes. */
    @Test
    public void firstLoginOpensHomeOnceLoggedIn() {
        // Logs in first so that the screen starts with a connected account.
        AppTest.login(Protocol.Stalker);
        AccountInitLoginActivity login = Robolectric.buildActivity(AccountInitLoginActivity.class).setup().get();
        assertTrue(AppTest.waitFor(login::isFinishing));
        // The first started intent must be MainContentActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainContentActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The account manager's import asks first, then opens the web add page. */
    @Test
    public void importOpensWebAdd() {
        // A real FragmentActivity is started so the confirm dialog has a host to show on.
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        AccountManagerViewModel manager = AppTest.viewModel(AccountManagerViewModel.class);
        // The import entry starts hidden; the test drives the click through the view model
        // directly.
        assertFalse(manager.isImportVisible().getValue());
        manager.onImportClick();
        ConfigDialogFragment confirm = AppTest.dialog(host, ConfigDialogFragment.class);
        assertTrue(AppTest.texts(confirm.requireView()).contains("Load the accounts from the server?"));
        // Confirming with the OK button starts the next activity.
        confirm.requireView().findViewById(R.id.ok_button).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebAddActivity.class.getName(), next.getComponent().getClassName());
        // The web add page started from that intent must not finish right away.
        assertFalse(Robolectric.buildActivity(WebAddActivity.class, next).setup().get().isFinishing());
    }

    /** The account manager lists the accounts, the connected one first selected; it logs in, and deletes. */
    @Test
    public void accountManagerSelectsLogsInAndDeletes() {
        AppTest.login(Protocol.Stalker);
        Account xtream = AppTest.account(Protocol.Xtream);
        // A second account is stored without logging in, so the list holds the connected Stalker
        // account and an Xtream one.
        xtream.id = repository.create(xtream);
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        AccountManagerViewModel manager = AppTest.viewModel(AccountManagerViewModel.class);
        manager.loadAccounts();
        assertTrue(AppTest.waitFor(() -> manager.getAccounts().getValue().size() == 2));
        // The connected account is selected at index 0, and its MAC shows as the user name.
        assertEquals(0, (int) manager.getSelectedIndex().getValue());
        assertEquals("Stalker", manager.getTitle().getValue());
        assertEquals("00:1A:79:00:00:01", manager.getUserName().getValue());

        // Number keys pick accounts by 1-based position, so 2 selects the second account, the
        // Xtream one.
        manager.onNumberKey(2);
        assertEquals("demo", manager.getUserName().getValue());
        manager.onLoginClick();
        // Logging in to another account opens the connecting screen with the account as the
        // serializable extra.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ConnectingAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Xtream", ((Account) next.getSerializableExtra("EXTRA_SERIALIZABLE")).nickname);

        // The connected account logs in again only once the user confirms.
        manager.onNumberKey(1);
        manager.onLoginClick();
        // Selecting the connected account brings up the dialog with this text; pressing its OK
        // button starts connecting.
        AppTest.dialog(host, R.string.current_account_logined).findViewById(R.id.ok_button).performClick();
        assertEquals("Stalker", ((Account) shadowOf(host).getNextStartedActivity().getSerializableExtra("EXTRA_SERIALIZABLE")).nickname);

        // Delete removes the selected Stalker account, and the remaining Xtream one becomes the
        // shown title.
        manager.onDeleteClick();
        assertTrue(AppTest.waitFor(() -> manager.getAccounts().getValue().size() == 1));
        assertEquals("Xtream", manager.getTitle().getValue());
    }

    /** Connecting logs the account in against the stand-in, announces it and closes; a refusal shows why. */
    @Test
    public void connectingLogsTheAccountIn() {
        Events events = new Events();
        // Registers the collector on the app's EventBus to see the events it publishes.
        AppTest.get(EventBus.class).register(events);
        Account wrong = AppTest.account(Protocol.Xtream);
        // The wrong password makes the portal refuse the login.
        wrong.password = "nope";
        wrong.id = repository.create(wrong);
        WebAddActivity host = Robolectric.buildActivity(WebAddActivity.class).setup().get();
        ConnectingAccountViewModel failing = AppTest.viewModel(ConnectingAccountViewModel.class);
        failing.connect(wrong);
        // Waits for any status text, then checks that it is the refusal message; the host stays
        // open on failure.
        assertTrue(AppTest.waitFor(() -> !failing.getStatusText().getValue().isEmpty()));
        assertEquals("Wrong user name or password", failing.getStatusText().getValue());
        assertFalse(host.isFinishing());

        Account account = AppTest.account(Protocol.Xtream);
        account.id = repository.create(account);
        ConnectingAccountViewModel connecting = AppTest.viewModel(ConnectingAccountViewModel.class);
        connecting.connect(account);
        // Success finishes the host activity, leaves progress at 100, makes this account the
        // connected one and posts ConnectAccount.
        assertTrue(AppTest.waitFor(host::isFinishing));
        assertEquals(100, (int) connecting.getProgress().getValue());
        assertEquals(account.id, repository.getConnectedAccount().id);
        assertTrue(events.types.contains(ActionType.ConnectAccount));
    }

    /** Refresh logs the connected account in again and says so; without one it reports the failure. */
    @Test
    public void refreshLogsInAgain() {
        Events events = new Events();
        AppTest.get(EventBus.class).register(events);
        Robolectric.buildActivity(WebAddActivity.class).setup();
        // With no connected account, refresh fails and shows a toast.
        AppTest.viewModel(RefreshAccountViewModel.class).startRefresh();
        // toast() idles the looper on each round, so the awaited text gets a chance to appear.
        assertTrue(AppTest.waitFor(() -> "Failed to refresh the data".equals(toast())));

        AppTest.login(Protocol.Stalker);
        RefreshAccountViewModel refresh = AppTest.viewModel(RefreshAccountViewModel.class);
        refresh.startRefresh();
        assertTrue(AppTest.waitFor(() -> "The data is refreshed".equals(toast())));
        // After success the progress reads 100, the login state is Done again, and RefreshAccount
        // was posted.
        assertEquals(100, (int) refresh.getProgress().getValue());
        assertEquals(AccountLoginState.Done, repository.getConnectedAccountLoginState());
        assertTrue(events.types.contains(ActionType.RefreshAccount));
    }

    /**
     * Subscriber that records the action type of every AppEvent in arrival order; the class and
     * method are public because EventBus invokes public subscriber methods.
     */
    public static class Events {
        public final List<ActionType> types = new ArrayList<>();

        @Subscribe
        public void onEvent(AppEvent event) {
            types.add(event.getActionType());
        }
    }
}
