/*
 * Test helpers shared by the Robolectric tests: a lazily started PortalServer, access to the app's
 * components and view models, ready-made accounts and logins for each protocol, and ways to run
 * the main looper until a condition holds. Most lookups go through waitFor, which alternates
 * idling the looper with real sleeps so background executors can finish. The dialog and text
 * helpers walk fragments and view trees to find what is on screen.
 */
package com.belmetra.longanone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.di.AppComponents;
import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.support.core.component.ComponentProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/** What the tests share: the portal stand-in, the app's own objects, logins, and running the main looper. */
public final class AppTest {
    /**
     * Base URL of the running PortalServer: null until portal() first succeeds, then reused for
     * the rest of the JVM.
     */
    private static String portal;

    private AppTest() {
    }

    /** The base URL of the portal stand-in, started once per test run. */
    public static synchronized String portal() {
        // The method is synchronized, so two callers racing here never start two servers.
        if (portal == null) {
            try {
                portal = new PortalServer().start();
            } catch (IOException e) {
                // Wrapped as unchecked so callers need no throws clause; portal stays null, so a
                // later call tries again.
                throw new UncheckedIOException(e);
            }
        }
        return portal;
    }

    /** The app's one instance of a type, from its composition root. */
    public static <T> T get(Class<T> type) {
        return AppComponents.resolveComponent((BaseApp) RuntimeEnvironment.getApplication()).get(type);
    }

    /** A view model from the app's factory, as the screens get theirs. */
    public static <T extends ViewModel> T viewModel(Class<T> type) {
        return new ViewModelFactory((ComponentProvider) RuntimeEnvironment.getApplication()).create(type);
    }

    /**
     * Builds an unsaved account for the protocol, named after the protocol and pointing at the
     * test portal with fixed credentials; its id is left unset.
     */
    public static Account account(Protocol protocol) {
        Account account = new Account();
        account.protocol = protocol;
        account.nickname = protocol.name();
        switch (protocol) {
            case Stalker:
                // Stalker accounts use a path under the portal base and a fixed MAC as their
                // identity.
                account.serverUrl = portal() + "stalker_portal/c/";
                account.setMac("00:1A:79:00:00:01");
                break;
            case Xtream:
                // Xtream uses the bare base URL with a separate username and password.
                account.serverUrl = portal();
                account.username = "demo";
                account.password = "demo";
                break;
            default:
                // Any other protocol, such as PlayList, takes a single URL with the credentials as
                // query parameters.
                account.serverUrl = portal() + "get.php?username=demo&password=demo";
                break;
        }
        return account;
    }

    /** Stores an account of the portal stand-in and logs it in, as the connecting screen does. */
    public static Account login(Protocol protocol) {
        IRepository repository = get(IRepository.class);
        Account account = account(protocol);
        // Stores the account first and keeps its new id on the object before logging in.
        account.id = repository.create(account);
        repository.createLoginHandler(account, new MutableLiveData<>()).login();
        return repository.getConnectedAccount();
    }

    /** Runs the main looper, letting the app's executors work, until done holds (at most about 10 s). */
    public static boolean waitFor(BooleanSupplier done) {
        // Each round advances the looper clock by 100 ms, then sleeps 50 ms of real time for
        // executor threads. That makes 200 rounds worth 20 s of looper time and 10 s of real
        // sleeping.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked after idling, so work that was posted back to the main thread has run first.
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, reporting false just like a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * The activity that the app started other than its home, waiting for it: an Android TV link opens what it
     * names and the home, in no fixed order.
     */
    public static Intent startedBesideHome() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda set the result, because captured locals must be
        // effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains every started intent queued so far and skips MainContentActivity ones until
            // another turns up; intents after that one stay queued.
            for (Intent next; started[0] == null && (next = app.getNextStartedActivity()) != null; ) {
                if (!MainContentActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        // Null if no other activity was started before waitFor gave up.
        return started[0];
    }

    /** The top dialog of this type shown over the activity, or null. */
    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idles first so that pending fragment transactions and dialog shows are applied.
        shadowOf(Looper.getMainLooper()).idle();
        T top = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments whose dialog exists count; the last match in the manager's list wins
            // and is taken as the top.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                top = type.cast(fragment);
            }
        }
        return top;
    }

    /** The dialog over the screen that shows the text (the portal's watchdog notice may show beside it). */
    public static View dialog(FragmentActivity screen, int text) {
        // Resolves the string resource so that the match runs against the text as shown.
        String question = screen.getString(text);
        View[] dialog = new View[1];
        // Each round rescans the fragments and takes the first whose view tree shows the text;
        // assertTrue fails the test if none does before the wait ends.
        assertTrue(waitFor(() -> (dialog[0] = screen.getSupportFragmentManager().getFragments().stream()
                .map(Fragment::getView).filter(v -> v != null && texts(v).contains(question))
                .findFirst().orElse(null)) != null));
        return dialog[0];
    }

    /** The texts that a view tree shows, each in quotes. */
    public static String texts(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text view adds nothing. Any other adds a leading space and quotes, so a
            // button reading OK adds a space followed by "OK" in quotes.
            return text.length() == 0 ? "" : " \"" + text + "\"";
        }
        StringBuilder all = new StringBuilder();
        // Non-text leaves and null give an empty string; groups join their children's texts in
        // order, depth first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
