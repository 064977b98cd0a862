/*
 * An interface with five abstract handlers and seven default methods, each of which forwards to
 * one handler, so an implementation writes only the five. Some handlers receive several events:
 * onLoginStart and clear both reset playback, while onLoginSuccess, save and update all send the
 * connected broadcast with the account they are given.
 */
package com.belmetra.longanone.broadcast;

import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;

/**
 * Told of sessions, logins and playback, to keep the Android TV channels and the connected
 * broadcast up to date. The defaults pass each event on to the one of the five abstract members
 * that handles it.
 */
public interface ChannelTracker {
    void onSessionEnd();

    /** account may be null. */
    void sendConnectedBroadcast(Account account);

    void onPlaybackReset();

    void playChannel(TvChannel channel);

    void playVod(Vod vod);

    /**
     * Only forwards to playChannel, just as report forwards to playVod.
     */
    default void onPlay(TvChannel channel) {
        playChannel(channel);
    }

    default void report(Vod vod) {
        playVod(vod);
    }

    /** Live playback ends: the live TV row is brought up to date. */
    default void release() {
        onSessionEnd();
    }

    /** The programs of the account before are cleared. */
    default void onLoginStart() {
        onPlaybackReset();
    }

    default void onLoginSuccess(Account account) {
        sendConnectedBroadcast(account);
    }

    default void clear() {
        onPlaybackReset();
    }

    default void save(Account account) {
        sendConnectedBroadcast(account);
    }

    /** account may be null. */
    default void update(Account account) {
        sendConnectedBroadcast(account);
    }
}
