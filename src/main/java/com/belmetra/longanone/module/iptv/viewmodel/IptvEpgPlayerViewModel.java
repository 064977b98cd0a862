/*
 * Plays one recorded programme of a channel: bindChannelEpg stores the channel and programme and
 * fills the title, logo and description LiveData. Attaching the player starts playback, and
 * onStartPlayback fetches the recording URL on the normal executor, then plays it or shows a toast
 * on the main thread. Aspect ratio changes are written to the channel and saved on the disk IO
 * executor. bindChannelEpg must run before playback or aspect ratio handling, since both
 * dereference currentChannel and currentEpg.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.player.ui.viewmodel.PlayerViewModel;
import com.belmetra.longanone.stalker_pure.R;

import media.player.iptv.core.engine.api.AspectRatio;
import media.player.iptv.core.engine.api.PlayerType;

public class IptvEpgPlayerViewModel extends PlayerViewModel {
    /**
     * Null until bindChannelEpg; getAspectRatio, onAspectRatioChanged and loadMediaUrl all read
     * these two fields.
     */
    protected TvChannel currentChannel;
    protected TvEpg currentEpg;
    protected final MutableLiveData<String> logo = new MutableLiveData<>();
    protected final MutableLiveData<String> epgTitle = new MutableLiveData<>();
    protected final MutableLiveData<String> epgDescription = new MutableLiveData<>();

    public IptvEpgPlayerViewModel(Context context,
                                  AppContext appContext,
                                  IAppExecutors executors,
                                  ISettings settings,
                                  IRepository repository,
                                  ActivityTracker navigator) {
        super(context, appContext, executors, settings, repository, navigator);
        // Starts with the loading indicator off; nothing is loading until a URL request is made.
        loading.setValue(Boolean.FALSE);
    }

    @Override
    protected void onPlayerAttached() {
        // Attaching the player plays the recording through startPlayback(), whose onStartPlayback
        // requests the recording URL.
        startPlayback();
    }

    @Override
    public void play() {
        navigator.openPlayer(navigator::showPlayer);
    }

    @Override
    public void startPlayback() {
        super.startPlayback();
        // Base startPlayback runs before the controller is closed.
        navigator.closePlayer();
    }

    @Override
    public void playPrevious() {}

    @Override
    public void playNext() {}

    @Override
    public long getControlsTimeoutMillis() {
        // The controls hide after 2000 ms, that is 2 seconds.
        return 2000;
    }

    /**
     * Both arguments are dereferenced, so neither may be null; the title joins the two names, e.g.
     * channel "News" and programme "Evening" give "News | Evening".
     */
    public void bindChannelEpg(TvChannel channel, TvEpg epg) {
        currentChannel = channel;
        currentEpg = epg;
        logo.setValue(channel.logo);
        title.setValue(channel.name + " | " + epg.title);
        epgTitle.setValue(epg.title);
        epgDescription.setValue(epg.description);
    }

    @Override
    protected void onStartPlayback() {
        // The future is kept in mediaUrlFuture, and its result or error is delivered on the main
        // thread executor.
        mediaUrlFuture = executors.getNormalExecutor().submit(this::loadMediaUrl);
        FutureUtil.create(mediaUrlFuture)
                .onSuccess(this::handleMediaUrl)
                .onError(this::onUrlError)
                .action(executors.getMainThreadExecutor());
    }

    private MediaURL loadMediaUrl() throws Exception {
        return repository.decodeDvrUrl(currentEpg);
    }

    private void handleMediaUrl(MediaURL url) {
        // A null result and a result with an empty cmd both count as failure and get the same
        // toast as a thrown error.
        if (url != null && !TextUtils.isEmpty(url.cmd)) {
            player.play(url.cmd);
        } else {
            navigator.showToast(R.string.msg_failure_to_get_the_iptv_url);
        }
    }

    private void onUrlError(Throwable throwable) {
        navigator.showToast(R.string.msg_failure_to_get_the_iptv_url);
    }

    @Override
    public AspectRatio getAspectRatio() {
        // Enum.valueOf throws if the stored string is null or is not the name of a constant;
        // onAspectRatioChanged stores name() so the value round-trips.
        return AspectRatio.valueOf(currentChannel.aspectRatio);
    }

    @Override
    protected void onAspectRatioChanged(AspectRatio aspectRatio) {
        currentChannel.aspectRatio = aspectRatio.name();
        // The channel is saved off the main thread, and nothing is done on the main thread when
        // the save completes.
        FutureUtil.create(this::saveCurrentChannel, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    private void saveCurrentChannel() {
        repository.saveTvChannel(currentChannel);
    }

    @Override
    public PlayerType getDefaultPlayerType() {
        // The stored int is a PlayerType value, which the decoder settings page writes under this
        // key.
        return PlayerType.fromValue(settings.getInt(SettingKey.IptvDefaultPlayer));
    }

    @Override
    public void onPlaybackEnded() {

    }
}
