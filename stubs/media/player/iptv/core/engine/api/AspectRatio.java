// Stand-in for the media-player library's AspectRatio (the library is not served here): how the picture
// is fitted to the screen; the value is what the settings keep and the player is given.
package media.player.iptv.core.engine.api;

public enum AspectRatio {
    Auto(0, "Auto"),
    Fill(1, "Fill"),
    Ratio16x9(2, "16:9"),
    Ratio4x3(3, "4:3");

    private final int value;
    private final String title;

    AspectRatio(int value, String title) {
        this.value = value;
        this.title = title;
    }

    public int getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }
}
