package com.belmetra.longanone.ui.common.key;

import android.view.KeyEvent;

/**
 * The remote-control keys that screens bind actions to, each with the Android key codes it
 * stands for.
 */
public enum RemoteKey {
    Red_LiveTV(KeyEvent.KEYCODE_PROG_RED),
    Green_Movie(KeyEvent.KEYCODE_PROG_GREEN),
    Yellow_Series(KeyEvent.KEYCODE_PROG_YELLOW),
    Blue_Radio(KeyEvent.KEYCODE_PROG_BLUE),
    PlayAndPause(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE),
    Forward(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD),
    Backward(KeyEvent.KEYCODE_MEDIA_REWIND),
    Fav(KeyEvent.KEYCODE_BOOKMARK),
    Menu(KeyEvent.KEYCODE_MENU),
    Audio(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK),
    Subtitle(KeyEvent.KEYCODE_CAPTIONS);

    private final int[] keyCodes;

    RemoteKey(int... keyCodes) {
        this.keyCodes = keyCodes;
    }

    public boolean matches(int keyCode) {
        for (int code : keyCodes) {
            if (code == keyCode) {
                return true;
            }
        }
        return false;
    }
}
