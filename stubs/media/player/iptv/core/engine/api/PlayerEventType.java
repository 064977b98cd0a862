// Stand-in for the media-player library's PlayerEventType (the library is not served here).
package media.player.iptv.core.engine.api;

public enum PlayerEventType {
    /** getIntValue is the new state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    EVENT_PLAYBACK_STATE_CHANGED,
    /** getBoolValue tells whether the player is loading. */
    EVENT_IS_LOADING_CHANGED,
    /** getIntValue is the error code, if any, and getErrorMessage the message, if any. */
    EVENT_PLAYER_ERROR
}
