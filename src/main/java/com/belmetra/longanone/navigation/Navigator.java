/*
 * Declares every navigation action the screens and view models can ask for. They fall into
 * activity attachment and theme, account screens, live TV and EPG, radio, VOD, pickers, toasts and
 * messages, confirmation dialogs, back and exit, and player commands. Every method except
 * getThemeType returns void, so results reach callers only through the Callback, Consumer or
 * OptionListData they pass in.
 */
package com.belmetra.longanone.navigation;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvTimeShift;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.longanone.dialog.InputDialogConfig;
import com.belmetra.longanone.playback.options.ResumeOption;
import com.belmetra.longanone.sidebar.SidebarItem;
import com.belmetra.longanone.ui.account.label.AccountLabel;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;
import com.belmetra.longanone.ui.playback.item.PlayerItem;

import media.player.iptv.core.engine.api.TrackInfo;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

/**
 * The app's navigation: screens, dialogs and messages over the current activity, which the
 * application keeps attached while one is resumed. BaseRouter implements it.
 */
public interface Navigator {
    void attachActivity(Activity activity);

    /** Only the attached activity is cleared; any other leaves the router as it is. */
    void clearCurrentActivity(Activity activity);

    ThemeStyle getThemeType();

    /**
     * getThemeType reports the style in use, and applyStyle replaces it with the given one.
     */
    void applyStyle(ThemeStyle style);

    void openSplash();

    void openAccountLogin();

    void openAccountManager();

    void openAddAccount();

    void openWebAdd();

    void openConnectingAccount(Account account);

    /**
     * The choice comes back through the result callback of the OptionListData passed in, as with
     * the other pickers here.
     */
    void openAccountPicker(OptionListData<AccountLabel> data);

    void openIptv();

    void openIptvHome();

    void openIptvChannel(TvChannel channel);

    void openIptvPage();

    void openIptvGuide();

    void openLiveTv();

    void openEpg();

    /**
     * The channel and one programme entry together choose what the player plays.
     */
    void openEpgPlayer(TvChannel channel, TvEpg epg);

    /**
     * Like openEpgPlayer, but the entry is a time-shift record of the channel.
     */
    void openTimeShiftPlayer(TvChannel channel, TvTimeShift timeShift);

    void openChannelList();

    void openChannelSettings();

    void openCategoryEditor();

    void openContentCategory(PlayerMenuItem item);

    void openContentList(SidebarItem item);

    void openTvCategory(TvCategory category, int platform);

    void openFavorites();

    void openScreensaver();

    void openSettingsPage();

    void openSlotSelection();

    void openAbout();

    void openGlobalSearch(boolean isOpenFilterDialog);

    void openRadio();

    void openRadioList();

    void openRadioCategory(TvCategory category, int platform);

    void openRadioGuide();

    void openRadioSettings();

    void openAudioTracks();

    /**
     * Opens the category list of a type; VodTypeFragment is such a list for one VodType.
     */
    void openVodType(VodType type);

    void openVodTypeFilter(VodType type);

    /**
     * VodTypeFragment calls this with the clicked category and then dismisses itself.
     */
    void openVodCategory(VodCategory category);

    void openVodCategoryPicker(OptionListData<String> data);

    void openVodSearch(VodType type, VodCategory category, boolean isOpenFilterDialog);

    void openVodSearchPage();

    void openVodSettings();

    /**
     * The vod is passed with a long position.
     */
    void openVodDetail(Vod vod, long position);

    void openVodPlayer(PlayerItem item);

    void openAdPlayer(PlayerItem item);

    /**
     * The caller sets a result callback on options to learn the sort chosen.
     */
    void openSortPicker(OptionListData<VodSortedType> options);

    /**
     * The picked string comes back through data's result callback.
     */
    void openStringPicker(OptionListData<String> data);

    /**
     * Takes the audio and subtitle track lists together, each with the index of its current entry.
     */
    void openTrackPicker(List<TrackInfo> trackInfoList, int trackIndex, List<TrackInfo> subtitleInfoList, int subtitleIndex);

    /**
     * consumer receives the chosen File.
     */
    void openFilePicker(String title, Consumer<File> consumer);

    void showToast(int resId);

    void showToast(String message);

    /**
     * The Callback overload gives the caller no handle on the dialog; the overload below does.
     */
    void showErrorMessage(String message, Callback callback);

    /** The dialog is handed to onConfirm, which closes it or leaves it open. */
    void showErrorMessage(String message, Consumer<DialogFragment> onConfirm);

    void showErrorResId(int id, Callback callback);

    void showWatchdogNotice(String message, Callback callback);

    void showRebootNotice(String message, Callback callback);

    void showExitDialog();

    void showExitEpg(Callback callback);

    void showAskDialog();

    void showUpdateDialog(Callback callback);

    void showRefreshDialog(boolean showButtons);

    void showLoggedInAccountDialog(Callback callback);

    void confirmLoadAccount(Callback callback);

    void confirmClearHistory(boolean showButtons, Callback callback);

    void confirmResetSettings(Callback callback);

    void showPasswordDialog(boolean blurEnabled);

    void showPasswordCheck(boolean blurEnabled, Callback callback);

    /**
     * consumer receives the Boolean outcome of the PIN dialog.
     */
    void showPinDialog(Consumer<Boolean> consumer);

    /**
     * consumer receives the Boolean outcome of the adult dialog.
     */
    void showAdultDialog(Consumer<Boolean> consumer);

    void showStylePicker();

    void showInputDialog(String title, Consumer<DialogFragment> consumer);

    void showInputDialogConfig(InputDialogConfig config);

    /**
     * consumer receives the ResumeOption chosen in the dialog.
     */
    void showResumeDialog(Consumer<ResumeOption> consumer);

    /** Closes the dialogs shown over the current activity. */
    void hide();

    /** Closes the top dialog shown over the current activity, or else the activity. */
    void back();

    /** Finishes the current activity. */
    void finish();

    /** Finishes every activity of the app's task. */
    void exitApp();

    /** The calls below go to the current activity when it is a PlayerUi. */
    void openPlayer(Callback onOpened);

    void showPlayer();

    void closePlayer();

    void onPlayRequested();

    void onSeasonsReloaded();

    /**
     * Matches PlayerUi.retry, which the current activity may implement.
     */
    void retry();
}
