// Stand-in for the media-player library's PlayerType (the library is not served here): which playback
// engine a player stands for, as the int kept in the settings.
package media.player.iptv.core.engine.api;

public enum PlayerType {
    ExoPlayer(0, "ExoPlayer"),
    VlcPlayer(1, "VLC");

    private final int value;
    private final String displayName;

    PlayerType(int value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    /** The type stored as value; an unknown value gives ExoPlayer. */
    public static PlayerType fromValue(int value) {
        for (PlayerType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return ExoPlayer;
    }

    public int getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }
}
