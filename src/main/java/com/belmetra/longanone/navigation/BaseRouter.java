/*
 * Routes every navigation and prompt request in the app to either a new activity or a dialog
 * fragment, and tracks the single activity that is currently attached. Activities are started from
 * the stored Context with FLAG_ACTIVITY_NEW_TASK, and most of them carry their input as
 * Serializable, string, long or boolean extras. Prompts are built as DialogConfig chains and shown
 * through showStepDialog, and every fragment, prompt or not, goes through showFragment on the
 * attached AppCompatActivity. attachActivity and clearCurrentActivity bracket each screen's
 * lifetime: the calls that need a screen (fragments, back, hide, finish, exit) do nothing while no
 * activity is attached. Player calls go to the attached activity when it implements PlayerUi.
 */
package com.belmetra.longanone.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.module.account.view.AccountPickerFragment;
import com.belmetra.longanone.module.account.view.AccountRefreshDialog;
import com.belmetra.longanone.module.account.view.ConnectingAccountActivity;
import com.belmetra.longanone.module.account.view.WebAddActivity;
import com.belmetra.longanone.module.account.view.accountmanager.AccountManagerActivity;
import com.belmetra.longanone.module.account.view.addaccount.AddAccountFragment;
import com.belmetra.longanone.module.account.view.initLogin.AccountInitLoginActivity;
import com.belmetra.longanone.module.core.dialog.password.PinChangeDialog;
import com.belmetra.longanone.module.core.dialog.password.PinSetDialog;
import com.belmetra.longanone.module.core.dialog.password.PinVerifyDialog;
import com.belmetra.longanone.module.core.filepicker.FilePickerFragment;
import com.belmetra.longanone.module.iptv.view.IptvActivity;
import com.belmetra.longanone.module.iptv.view.IptvEpgPlayerActivity;
import com.belmetra.longanone.module.iptv.view.IptvTimeShiftPlayerActivity;
import com.belmetra.longanone.module.iptv.view.ScreensaverActivity;
import com.belmetra.longanone.module.iptv.view.IptvChannelListFragment;
import com.belmetra.longanone.module.iptv.view.TvCategoryFragment;
import com.belmetra.longanone.module.iptv.view.IptvGuideFragment;
import com.belmetra.longanone.module.iptv.view.IptvChannelMenuFragment;
import com.belmetra.longanone.module.iptv.view.IptvPageFragment;
import com.belmetra.longanone.module.iptv.view.IptvMainFragment;
import com.belmetra.longanone.module.iptv.view.SettingsPageFragment;
import com.belmetra.longanone.module.iptv.view.FavoritesFragment;
import com.belmetra.longanone.module.radio.view.AudioTrackFragment;
import com.belmetra.longanone.module.radio.view.RadioActivity;
import com.belmetra.longanone.module.radio.view.RadioCategoryFragment;
import com.belmetra.longanone.module.radio.view.RadioGuideFragment;
import com.belmetra.longanone.module.radio.view.RadioSettingsFragment;
import com.belmetra.longanone.module.startup.view.InputTextDialog;
import com.belmetra.longanone.module.vod.view.VodAdPlayerActivity;
import com.belmetra.longanone.module.vod.view.VodCategoryPickerFragment;
import com.belmetra.longanone.module.vod.view.VodPlayerActivity;
import com.belmetra.longanone.module.vod.view.VodSearchActivity;
import com.belmetra.longanone.module.vod.view.VodSearchFragment;
import com.belmetra.longanone.module.vod.view.SortPickerFragment;
import com.belmetra.longanone.module.vod.view.AudioSubtitleFragment;
import com.belmetra.longanone.module.vod.view.StringPickerFragment;
import com.belmetra.longanone.module.vod.view.VodSettingsFragment;
import com.belmetra.longanone.module.vod.view.VodTypeFragment;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.migration.MigrateDatabaseDialog;
import com.belmetra.longanone.ui.account.label.AccountLabel;
import com.belmetra.longanone.ui.core.HostActivity;
import com.belmetra.longanone.ui.core.ask.AskDialogFragment;
import com.belmetra.longanone.ui.core.dialog.alert.ConfigDialogFragment;
import com.belmetra.longanone.ui.dialog.alert.builder.DialogConfig;
import com.belmetra.longanone.dialog.InputDialogConfig;
import com.belmetra.longanone.dialog.InputDialogFragment;
import com.belmetra.longanone.ui.dialog.menu.CategoryEditorFragment;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.dialog.style.StylePickerFragment;
import com.belmetra.longanone.ui.core.settings.panel.AboutFragment;
import com.belmetra.longanone.ui.core.settings.panel.SlotSelectionFragment;
import com.belmetra.longanone.sidebar.SidebarItem;
import com.belmetra.longanone.ui.core.sidebar.view.ContentListFragment;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;
import com.belmetra.longanone.ui.playback.item.PlayerItem;
import com.belmetra.longanone.playback.options.ResumeOption;

import media.player.iptv.core.engine.api.TrackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class BaseRouter implements ActivityTracker {
    /**
     * Backs every Intent and toast. Activities are started from it with FLAG_ACTIVITY_NEW_TASK,
     * which Android requires when the context is not an Activity.
     */
    protected final Context context;
    /**
     * Written here only by applyStyle.
     */
    protected final ISettings settings;
    /**
     * Set by attachActivity and cleared by clearCurrentActivity. While it is null, showFragment
     * and onCurrentActivity do nothing.
     */
    protected Activity activity;

    public BaseRouter(Context context, ISettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public void confirmClearHistory(boolean showButtons, Callback callback) {

        // showButtons is passed to withButtons to choose the button setup. In the positive handler,
        // callback runs before the fragment's dismiss() call.
        showStepDialog(
                new DialogConfig().
                        withTitleRes(R.string.clear_history)
                        .withMessageRes(R.string.do_you_want_to_clear_history)
                        .withNegativeRes(R.string.cancel)
                        .withPositiveRes(R.string.ok)
                        .withButtons(showButtons)
                        .withOnNegative(DialogFragment::dismiss)
                        .withOnPositive(fragment -> {
                            callback.call();
                            fragment.dismiss();
                        }));
    }

    @Override
    public void openAudioTracks() {
        showFragment(new AudioTrackFragment(PlayerMenuItem.AudioTrack));
    }

    /**
     * Opens the content list on the LiveTv sidebar entry. A subclass that overrides
     * openContentList changes this screen as well.
     */
    @Override
    public void openLiveTv() {
        openContentList(SidebarItem.LiveTv);
    }

    /**
     * Every handler reports to consumer once. The negative and cancel handlers pass false, and
     * only the positive one passes true.
     */
    protected DialogConfig createAdultContentDialog(Consumer<Boolean> consumer) {
        return new DialogConfig()
                .withTitleRes(R.string.adult_content_manager)
                .withNegativeRes(R.string.show_off)
                .withPositiveRes(R.string.show_on)
                .withButtons(true)
                .withOnNegative(fragment -> {
                    consumer.accept(false);
                    fragment.dismiss();
                })
                .withOnPositive(fragment -> {
                    consumer.accept(true);
                    fragment.dismiss();
                })
                .withOnCancel(fragment -> {
                    consumer.accept(false);
                    fragment.dismiss();
                });
    }

    @Override
    public void showLoggedInAccountDialog(Callback callback) {
        // Only OK runs callback. Cancel dismisses the dialog without notifying the caller.
        showStepDialog(new DialogConfig()
                .withTitleRes(R.string.current_account_logined)
                .withNegativeRes(R.string.cancel)
                .withPositiveRes(R.string.ok)
                .withButtons(true)
                .withOnNegative(DialogFragment::dismiss)
                .withOnPositive(fragment -> {
                    callback.call();
                    fragment.dismiss();
                }));
    }

    /**
     * This is the base for the error dialogs: blur off and a single OK resource. Callers add text
     * with withMessageText or a message resource, as in showErrorResId. callback runs from
     * the positive handler.
     */
    protected DialogConfig createErrorDialog(Callback callback) {
        return new DialogConfig().withTitleRes(R.string.error)
                .withBlur(false)
                .withPositiveRes(R.string.ok)
                .withButtons(false)
                .withOnPositive(fragment -> {
                    callback.call();
                    fragment.dismiss();
                });
    }

    /**
     * No button labels are set on this config, and subclasses may adjust the returned config
     * before showing it, as StalkerRouter does with withDismissable.
     */
    protected DialogConfig createExitDialog() {
        return new DialogConfig()
                .withTitleRes(R.string.exit_app)
                .withButtons(true)
                .withOnNegative(DialogFragment::dismiss)
                .withOnPositive(this::onExitConfirmed);
    }

    /**
     * Casts the attached activity to HostActivity, so exit can only be confirmed from a
     * HostActivity screen. The app exits through that activity before the dialog is dismissed.
     */
    private void onExitConfirmed(DialogFragment fragment) {
        ((HostActivity) activity).exitApp();
        fragment.dismiss();
    }

    @Override
    public void openAccountManager() {
        startActivityClass(AccountManagerActivity.class);
    }

    @Override
    public void openEpgPlayer(TvChannel channel, TvEpg epg) {
        // Unlike most launches here, this one starts from the attached activity, not from context,
        // so a screen must be attached. The channel and the programme go under two separate
        // Serializable keys.
        Intent intent = new Intent(context, IptvEpgPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", channel);
        intent.putExtra("EXTRA_SERIALIZABLE_2", epg);
        activity.startActivity(intent);
        // Zero for both resources turns off the enter and exit animations for this switch.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void openChannelList() {
        showFragment(new IptvChannelListFragment());
    }

    @Override
    public void showErrorMessage(String message, Callback callback) {
        showStepDialog(
                createErrorDialog(callback)
                        .withMessageText(message));
    }

    @Override
    public void openTrackPicker(List<TrackInfo> trackInfoList, int trackIndex, List<TrackInfo> subtitleInfoList, int subtitleIndex) {
        showFragment(new AudioSubtitleFragment(trackInfoList, trackIndex, subtitleInfoList, subtitleIndex));
    }

    /**
     * platform is passed to the fragment unchanged.
     */
    @Override
    public void openRadioCategory(TvCategory category, int platform) {
        showFragment(new RadioCategoryFragment(category, platform));
    }

    @Override
    public void confirmResetSettings(Callback callback) {

        showStepDialog(
                new DialogConfig()
                        .withTitleRes(R.string.settings_reset_user_preferences)
                        .withMessageRes(R.string.settings_reset_user_preferences_description)
                        .withNegativeRes(R.string.cancel)
                        .withPositiveRes(R.string.ok)
                        .withButtons(false)
                        .withOnNegative(DialogFragment::dismiss)
                        .withOnPositive(fragment -> {
                            callback.call();
                            fragment.dismiss();
                        }));
    }

    @Override
    public void openIptvChannel(TvChannel channel) {
        // Started from context, so this works with no activity attached. StalkerRouter overrides
        // it to open its own IPTV activity with the same extra.
        Intent intent = new Intent(context, IptvActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", channel);
        context.startActivity(intent);
    }

    @Override
    public void showInputDialogConfig(InputDialogConfig config) {
        // This routes through showInputConfigDialog, which shows an InputDialogFragment.
        showInputConfigDialog(config);
    }

    @Override
    public void showExitEpg(Callback callback) {
        showStepDialog(
                new DialogConfig()
                        .withTitleRes(R.string.exit)
                        .withMessageRes(R.string.do_you_want_to_exit_the_epg_player)
                        .withNegativeRes(R.string.cancel)
                        .withPositiveRes(R.string.ok).withButtons(false)
                        .withOnNegative(DialogFragment::dismiss)
                        .withOnPositive((fragment) -> {
                            // The order is reversed here compared with the other confirm dialogs:
                            // dismiss() runs before callback.
                            fragment.dismiss();
                            callback.call();
                        }));
    }

    @Override
    public void openRadio() {
        startActivityClass(RadioActivity.class);
    }

    @Override
    public void openIptvPage() {
        showFragment(new IptvPageFragment());
    }

    @Override
    public void showExitDialog() {
        showStepDialog(createExitDialog());
    }

    @Override
    public void openContentCategory(PlayerMenuItem item) {
        showFragment(new IptvChannelMenuFragment(item));
    }

    /**
     * Every DialogConfig prompt passes through here, so each one is subject to the drop rules of
     * showFragment.
     */
    protected void showStepDialog(DialogConfig config) {
        showFragment(new ConfigDialogFragment(config));
    }

    @Override
    public void openSettingsPage() {
        showFragment(new SettingsPageFragment());
    }

    /**
     * Requests are dropped without error when no AppCompatActivity is attached, including when
     * activity is null. The isStateSaved() check on the fragment manager can also drop them.
     */
    protected void showFragment(DialogFragment fragment) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        FragmentManager fm = ((AppCompatActivity) activity).getSupportFragmentManager();
        // Committing a fragment after the host has saved its state throws IllegalStateException,
        // so the request is dropped instead of crashing.
        if (fm.isStateSaved()) {
            return;
        }
        // The tag is the class's simple name, so two dialogs of the same class are shown under the
        // same tag.
        fragment.show(fm, fragment.getClass().getSimpleName());
    }

    @Override
    public void openIptv() {
        startActivityClass(IptvActivity.class);
    }

    @Override
    public void openVodPlayer(PlayerItem item) {
        // The item travels as a Serializable extra, so PlayerItem must be serializable for the
        // launch to succeed.
        Intent intent = new Intent(context, VodPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", item);
        context.startActivity(intent);
    }

    protected void showInputConfigDialog(InputDialogConfig config) {
        showFragment(new InputDialogFragment(config));
    }

    @Override
    public void openVodType(VodType type) {
        showFragment(new VodTypeFragment(type));
    }

    @Override
    public void showInputDialog(String title, Consumer<DialogFragment> consumer) {
        showFragment(new InputTextDialog(title, consumer));
    }

    /**
     * Adds no extras, so this suits only screens that need no input. NEW_TASK lets an application
     * context start the activity.
     */
    protected <T extends Activity> void startActivityClass(Class<T> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void showWatchdogNotice(String message, Callback callback) {
        // No negative or cancel handler is configured. callback runs only from OK, before the
        // dismiss.
        showStepDialog(
                new DialogConfig()
                        .withTitleRes(R.string.watchdog_notice)
                        .withMessageText(message)
                        .withBlur(false)
                        .withPositiveRes(R.string.ok)
                        .withButtons(true)
                        .withOnPositive(fragment -> {
                            callback.call();
                            fragment.dismiss();
                        }));
    }

    @Override
    public void openSlotSelection() {
        showFragment(new SlotSelectionFragment());
    }

    @Override
    public void showRebootNotice(String message, Callback callback) {
        // Set up like showWatchdogNotice: one OK button whose handler calls callback and then
        // dismisses the dialog.
        showStepDialog(
                new DialogConfig()
                        .withTitleRes(R.string.watchdog_device_will_reboot)
                        .withMessageText(message)
                        .withBlur(false)
                        .withPositiveRes(R.string.ok)
                        .withButtons(true)
                        .withOnPositive((d) -> {
                            callback.call();
                            d.dismiss();
                        }));
    }

    @Override
    public void openVodSearchPage() {
        showFragment(new VodSearchFragment());
    }

    @Override
    public void showPasswordDialog(boolean blurEnabled) {
        showFragment(new PinChangeDialog(blurEnabled));
    }

    @Override
    public void openWebAdd() {
        // The activity builds its own launch Intent from context.
        WebAddActivity.launch(context);
    }

    @Override
    public void openScreensaver() {
        startActivityClass(ScreensaverActivity.class);
    }

    @Override
    public void showPasswordCheck(boolean blurEnabled, Callback callback) {
        // The callback is set before the dialog is shown. If showFragment drops the dialog,
        // callback is never called.
        PinVerifyDialog dialog = new PinVerifyDialog(blurEnabled);
        dialog.setCallback(callback);
        showFragment(dialog);
    }

    @Override
    public void openRadioSettings() {
        showFragment(new RadioSettingsFragment());
    }

    @Override
    public void openChannelSettings() {
        showFragment(new IptvMainFragment());
    }

    @Override
    public void openConnectingAccount(Account account) {
        Intent intent = new Intent(context, ConnectingAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", account);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public void openAccountLogin() {
        startActivityClass(AccountInitLoginActivity.class);
    }

    @Override
    public void showPinDialog(Consumer<Boolean> consumer) {
        // consumer is handed to the dialog as its dismiss listener. As with the PIN check, a
        // dropped dialog never reports.
        PinSetDialog dialog = new PinSetDialog(true);
        dialog.setOnDismissConsumer(consumer);
        showFragment(dialog);
    }

    @Override
    public void openVodSearch(VodType type, VodCategory category, boolean isOpenFilterDialog) {
        // type goes in as its enum name, so a null type throws NullPointerException when the
        // Intent is built. category and the filter flag go in as plain extras.
        Intent intent = new Intent(context, VodSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_STRING", type.name());
        intent.putExtra("EXTRA_SERIALIZABLE", category);
        intent.putExtra("EXTRA_BOOLEAN", isOpenFilterDialog);
        context.startActivity(intent);
    }

    @Override
    public void showErrorResId(int id, Callback callback) {
        // The given id goes in the message slot of the shared error config.
        showStepDialog(createErrorDialog(callback).withMessageRes(id));
    }

    @Override
    public void confirmLoadAccount(Callback callback) {
        showStepDialog(new DialogConfig()
                .withTitleRes(R.string.load_account_from_server)
                .withNegativeRes(R.string.cancel)
                .withPositiveRes(R.string.ok)
                .withButtons(true)
                .withOnNegative(DialogFragment::dismiss)
                .withOnPositive(fragment -> {
                    callback.call();
                    fragment.dismiss();
                }));
    }

    @Override
    public void openContentList(SidebarItem item) {
        // Base version of the sidebar list. StalkerRouter replaces it with an empty body and
        // reroutes openLiveTv and openRadioList.
        showFragment(new ContentListFragment(item));
    }

    @Override
    public void openAddAccount() {
        showFragment(new AddAccountFragment());
    }

    @Override
    public void openAccountPicker(OptionListData<AccountLabel> data) {
        showFragment(new AccountPickerFragment(data));
    }

    @Override
    public void showAdultDialog(Consumer<Boolean> consumer) {
        // StalkerRouter wraps the same config with a theme-dependent dismissable flag.
        showStepDialog(createAdultContentDialog(consumer));
    }

    @Override
    public void openFilePicker(String title, Consumer<File> consumer) {
        showFragment(new FilePickerFragment(title, consumer));
    }

    @Override
    public void openEpg() {
        // Uses the channel menu fragment on the Epg item, the same path that openContentCategory
        // takes for any menu item.
        openContentCategory(PlayerMenuItem.Epg);
    }

    @Override
    public void openSortPicker(OptionListData<VodSortedType> options) {
        showFragment(new SortPickerFragment(options));
    }

    @Override
    public void openAbout() {
        showFragment(new AboutFragment());
    }

    @Override
    public void openIptvGuide() {
        showFragment(new IptvGuideFragment());
    }

    @Override
    public void openRadioGuide() {
        showFragment(new RadioGuideFragment());
    }

    @Override
    public void openTvCategory(TvCategory category, int platform) {
        showFragment(new TvCategoryFragment(category, platform));
    }

    @Override
    public void openRadioList() {
        openContentList(SidebarItem.Radio);
    }

    @Override
    public void showResumeDialog(Consumer<ResumeOption> consumer) {
        // Positive is StartOver and negative is Resume. A cancel also reports Resume, so every
        // handler passes Resume or StartOver and never AskWhenPlay. The dialog is marked
        // non-dismissable.
        showStepDialog(new DialogConfig()
                .withTitleRes(R.string.start_over_video)
                .withDismissable(false)
                .withButtons(false)
                .withPositiveRes(ResumeOption.StartOver.getLabelRes())
                .withNegativeRes(ResumeOption.Resume.getLabelRes())
                .withOnCancel((d) -> {
                    consumer.accept(ResumeOption.Resume);
                    d.dismiss();
                })
                .withOnNegative(d -> {
                    consumer.accept(ResumeOption.Resume);
                    d.dismiss();
                })
                .withOnPositive(d -> {
                    consumer.accept(ResumeOption.StartOver);
                    d.dismiss();
                })
        );
    }

    @Override
    public void attachActivity(Activity activity) {
        // Replaces whatever activity was attached before. Screens are expected to call
        // clearCurrentActivity with themselves when they go away.
        this.activity = activity;
    }

    @Override
    public void openAdPlayer(PlayerItem item) {
        Intent intent = new Intent(context, VodAdPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", item);
        context.startActivity(intent);
    }

    /**
     * Unlike openEpgPlayer, this starts from context and keeps the default transition, so it needs
     * no attached activity.
     */
    @Override
    public void openTimeShiftPlayer(TvChannel channel, TvTimeShift timeShift) {
        Intent intent = new Intent(context, IptvTimeShiftPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", channel);
        intent.putExtra("EXTRA_SERIALIZABLE_2", timeShift);
        context.startActivity(intent);
    }

    @Override
    public void showUpdateDialog(Callback callback) {
        // The callback goes to the migration dialog, which decides when to run it.
        showFragment(new MigrateDatabaseDialog(callback));
    }

    @Override
    public void showAskDialog() {
        // StalkerRouter shows the same dialog with false.
        showFragment(new AskDialogFragment(true));
    }

    @Override
    public void openVodCategoryPicker(OptionListData<String> data) {
        showFragment(new VodCategoryPickerFragment(data));
    }

    @Override
    public void openVodSettings() {
        showFragment(new VodSettingsFragment());
    }

    @Override
    public void openStringPicker(OptionListData<String> data) {
        showFragment(new StringPickerFragment(data));
    }

    @Override
    public void openIptvHome() {
        // Goes through openIptv, so a subclass that overrides openIptv changes this too, unless it
        // also overrides openIptvHome, as StalkerRouter does.
        openIptv();
    }

    @Override
    public void showRefreshDialog(boolean showButtons) {
        // showButtons is passed to withButtons and decides the button setup.
        showStepDialog(new DialogConfig()
                .withTitleRes(R.string.refresh_data)
                .withMessageRes(R.string.msg_refresh_data)
                .withNegativeRes(R.string.cancel)
                .withPositiveRes(R.string.ok)
                .withButtons(showButtons)
                .withOnNegative(DialogFragment::dismiss)
                .withOnPositive(this::onRefreshConfirmed));
    }

    private void onRefreshConfirmed(DialogFragment fragment) {
        // dismiss() on the confirm dialog runs before AccountRefreshDialog is shown. Both go through
        // showFragment, so either can be dropped.
        fragment.dismiss();
        showFragment(new AccountRefreshDialog(true));
    }

    @Override
    public void openFavorites() {
        showFragment(new FavoritesFragment());
    }

    /**
     * Bound to the main looper when the router is built, so toasts can be requested from any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void clearCurrentActivity(Activity activity) {
        // Compares by identity, so a late clear from an older screen is ignored. For example, A
        // attaches, then B attaches, then A clears: activity stays B.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /** The style is stored as the AppRouterType setting, which the screens read their theme from. */
    @Override
    public void applyStyle(ThemeStyle style) {
        // The name written here is read back through ThemeStyle.valueOf in resolveForSettings.
        settings.putString(SettingKey.AppRouterType, style.name());
    }

    @Override
    public void openCategoryEditor() {
        showFragment(new CategoryEditorFragment());
    }

    @Override
    public void showStylePicker() {
        showFragment(new StylePickerFragment());
    }

    @Override
    public void showErrorMessage(String message, Consumer<DialogFragment> onConfirm) {
        // onConfirm replaces the error dialog's own OK handler, so no callback is needed there.
        showStepDialog(createErrorDialog(null).withMessageText(message).withOnPositive(onConfirm));
    }

    /** Toasts are posted to the main thread and need no attached activity. */
    @Override
    public void showToast(String message) {
        mainHandler.post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showToast(int resId) {
        // The string is resolved on the calling thread, and only the toast itself is posted.
        showToast(context.getString(resId));
    }

    @Override
    public void hide() {
        // Dismisses every dialog currently showing, not just the top one.
        onCurrentActivity(current -> shownDialogs(current).forEach(DialogFragment::dismiss));
    }

    @Override
    public void back() {
        // With two dialogs showing, only the later one in the list is dismissed. With none, the
        // activity itself finishes.
        onCurrentActivity(current -> {
            List<DialogFragment> dialogs = shownDialogs(current);
            if (dialogs.isEmpty()) {
                current.finish();
            } else {
                dialogs.get(dialogs.size() - 1).dismiss();
            }
        });
    }

    @Override
    public void finish() {
        onCurrentActivity(Activity::finish);
    }

    @Override
    public void exitApp() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        onCurrentActivity(Activity::finishAffinity);
    }

    /**
     * The activity attached at the call is used on its UI thread, as the callers may run on any
     * thread. Without an attached activity nothing happens.
     */
    protected void onCurrentActivity(Consumer<Activity> action) {
        // The field is read once, so clearCurrentActivity running before the posted action cannot
        // turn it into null inside the lambda.
        Activity current = activity;
        if (current != null) {
            current.runOnUiThread(() -> action.accept(current));
        }
    }

    /** The dialog fragments shown over the activity, the top one last. */
    protected List<DialogFragment> shownDialogs(Activity current) {
        List<DialogFragment> dialogs = new ArrayList<>();
        // An activity that is not a FragmentActivity yields an empty list, so back() finishes it
        // directly.
        if (current instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
                // A DialogFragment with no Dialog object is not on screen as a dialog, so it is
                // left out.
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                    dialogs.add((DialogFragment) fragment);
                }
            }
        }
        return dialogs;
    }

    @Override
    public void openPlayer(Callback onOpened) {
        // Each player call below goes through playerUi(), so it reaches the attached screen only
        // when that screen implements PlayerUi.
        playerUi().openPlayer(onOpened);
    }

    @Override
    public void showPlayer() {
        playerUi().showPlayer();
    }

    @Override
    public void closePlayer() {
        playerUi().closePlayer();
    }

    @Override
    public void onPlayRequested() {
        playerUi().onPlayRequested();
    }

    @Override
    public void onSeasonsReloaded() {
        playerUi().onSeasonsReloaded();
    }

    @Override
    public void retry() {
        playerUi().retry();
    }

    /** The current activity when it plays; else a PlayerUi with the defaults. */
    protected PlayerUi playerUi() {
        // A new empty instance is made on each call, so no state carries over between player calls
        // made while no player screen is attached.
        return activity instanceof PlayerUi ? (PlayerUi) activity : new PlayerUi() {
        };
    }
}
