/*
 * Implements ChannelTracker by forwarding playback and session events to the
 * AndroidTvChannelPublisher. A connected account also triggers, in order, a system broadcast
 * naming this app, a publisher refresh and an app event on the injected EventBus. All four
 * collaborators are fixed at construction.
 */
package com.belmetra.longanone.broadcast;

import android.content.Context;
import android.content.Intent;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.module.androidTv.channel.AndroidTvChannelPublisher;
import com.tencent.bugly.crashreport.BuglyLog;

import org.greenrobot.eventbus.EventBus;

public class BroadcastHelper implements ChannelTracker {
    protected final Context context;
    protected final IRepository repository;
    protected final AndroidTvChannelPublisher publisher;
    protected final EventBus eventBus;

    public BroadcastHelper(Context context, IRepository repository, AndroidTvChannelPublisher publisher, EventBus eventBus) {
        this.context = context;
        this.repository = repository;
        this.publisher = publisher;
        this.eventBus = eventBus;
    }

    @Override
    public void onSessionEnd() {
        // Ending a session only refreshes the published live TV data; nothing is cleared here.
        publisher.refreshLiveTvAsync();
    }

    @Override
    public void sendConnectedBroadcast(Account account) {
        QLog.e("BroadcastHelper", "sendConnectedBroadcast");
        // account may be null. It is logged only when present, and the broadcast, refresh request
        // and event below are sent either way.
        if (account != null) {
            BuglyLog.v("Login", account.toString());
        }
        // This is an implicit broadcast: any receiver registered for this action gets it, with
        // this app's id string in the extra.
        Intent intent = new Intent("android.intent.action.UPDATE_FINISHED");
        intent.putExtra(
                "android.extra.REQUEST_APP_ID",
                "com.belmetra.longanone.stalker_pure");
        context.sendBroadcast(intent);

        publisher.requestRefresh();

        eventBus.post(AppEvent.create(ActionType.DoneConnectAccount));
    }

    @Override
    public void onPlaybackReset() {
        // A reset clears the published channel programs rather than refreshing them.
        publisher.clearChannelProgramsAsync();
    }

    @Override
    public void playChannel(TvChannel channel) {
        // Channels and VOD items go to separate publisher methods.
        publisher.submitChannel(channel);
    }

    @Override
    public void playVod(Vod vod) {
        publisher.submitVod(vod);
    }
}
