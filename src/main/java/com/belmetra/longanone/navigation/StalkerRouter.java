/*
 * Adapts the base routing for the Stalker screens, swapping several fragment-based destinations
 * for Stalker activities started from context with NEW_TASK. Live TV goes through the EPG channel
 * menu, and the radio list goes to the audio track fragment. About becomes a GuidedStepActivity
 * launch. The exit and adult-content prompts reuse the base configs but take their dismissable
 * flag from a boolean theme attribute of the attached activity. The theme type is fixed at Normal.
 */
package com.belmetra.longanone.navigation;

import android.content.Context;
import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.constants.VodSortedType;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.module.iptv.view.StalkerIptvActivity;
import com.belmetra.longanone.module.main.settings.GuidedStepActivity;
import com.belmetra.longanone.module.main.view.GlobalSearchActivity;
import com.belmetra.longanone.module.main.view.MainContentActivity;
import com.belmetra.longanone.module.startup.view.StalkerSplashActivity;
import com.belmetra.longanone.module.vod.view.StalkerVodDetailActivity;
import com.belmetra.longanone.module.vod.view.VodGridActivity;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.ask.AskDialogFragment;
import com.belmetra.longanone.ui.dialog.alert.builder.DialogConfig;
import com.belmetra.longanone.ui.dialog.option.OptionListData;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.sidebar.SidebarItem;

import java.util.function.Consumer;

public class StalkerRouter extends BaseRouter {
    public StalkerRouter(Context context, ISettings settings) {
        super(context, settings);
    }


    @Override
    public void openVodCategory(VodCategory category) {
        // The category is the grid activity's only input, under the Serializable key.
        Intent intent = new Intent(context, VodGridActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", category);
        context.startActivity(intent);
    }

    @Override
    public void openIptvChannel(TvChannel channel) {
        // Same extra layout as the base version; only the target activity differs.
        Intent intent = new Intent(context, StalkerIptvActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", channel);
        context.startActivity(intent);
    }

    @Override
    public void openSplash() {
        startActivityClass(StalkerSplashActivity.class);
    }

    @Override
    public void showExitDialog() {
        DialogConfig config = createExitDialog();
        // The value is resolved against the attached activity's theme, so whether the dialog can
        // be dismissed depends on which screen is showing.
        config.withDismissable(ThemeUtil.resolveBoolean(activity, R.attr.dialog_button_group_horizontal));
        showStepDialog(config);
    }

    @Override
    public void openIptv() {
        startActivityClass(StalkerIptvActivity.class);
    }

    @Override
    public void openVodDetail(Vod vod, long position) {
        // The playback position rides along as a long extra next to the serialized Vod.
        Intent intent = new Intent(context, StalkerVodDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_SERIALIZABLE", vod);
        intent.putExtra("EXTRA_LONG", position);
        context.startActivity(intent);
    }

    @Override
    public void showAdultDialog(Consumer<Boolean> consumer) {
        DialogConfig config = createAdultContentDialog(consumer);
        config.withDismissable(ThemeUtil.resolveBoolean(activity, R.attr.dialog_button_group_horizontal));
        showStepDialog(config);
    }

    /**
     * 跳转About
     */
    @Override
    public void openAbout() {
        // Replaces the base AboutFragment with a guided-step activity. The drawable id under the
        // "id" key is the only input it receives.
        Intent intent = new Intent(context, GuidedStepActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", R.drawable.ic_about);
        context.startActivity(intent);
    }



    @Override
    public void openRadioList() {
        // Radio here opens the audio track fragment instead of a content list.
        openAudioTracks();
    }

    @Override
    public void showAskDialog() {
        // Same dialog as the base router, constructed with false instead of true.
        showFragment(new AskDialogFragment(false));
    }

    @Override
    public void openContentList(SidebarItem item) {
    }

    @Override
    public void openGlobalSearch(boolean isOpenFilterDialog) {
        Intent intent = new Intent(context, GlobalSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_BOOLEAN", isOpenFilterDialog);
        context.startActivity(intent);
    }

    @Override
    public void openIptvHome() {
        // Opens the main content activity rather than going through openIptv as the base does.
        startActivityClass(MainContentActivity.class);
    }

    @Override
    public ThemeStyle getThemeType() {
        // Fixed value, whatever the settings hold.
        return ThemeStyle.Normal;
    }

    @Override
    public void openLiveTv() {
        // Reaches the channel menu fragment on its Epg item without going through openContentList.
        openEpg();
    }

    @Override
    public void confirmResetSettings(Callback callback) {

    }

    @Override
    public void openVodType(VodType type) {

    }

    @Override
    public void openVodTypeFilter(VodType type) {

    }

    @Override
    public void openStringPicker(OptionListData<String> options) {

    }

    @Override
    public void openSlotSelection() {

    }

    @Override
    public void openSortPicker(OptionListData<VodSortedType> options) {

    }
}
