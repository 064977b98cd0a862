// Stand-in for the media-player library's PlayerEvent (the library is not served here): what a player
// reports to its listener.
package media.player.iptv.core.engine.api;

public class PlayerEvent {

    private final PlayerEventType type;
    private final Integer intValue;
    private final Boolean boolValue;
    private final String errorMessage;

    PlayerEvent(PlayerEventType type, Integer intValue, Boolean boolValue, String errorMessage) {
        this.type = type;
        this.intValue = intValue;
        this.boolValue = boolValue;
        this.errorMessage = errorMessage;
    }

    public PlayerEventType getType() {
        return type;
    }

    /** The state of a state change, or the code of an error (null when it has none). */
    public Integer getIntValue() {
        return intValue;
    }

    /** The loading flag of a loading change; null for other events. */
    public Boolean getBoolValue() {
        return boolValue;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
