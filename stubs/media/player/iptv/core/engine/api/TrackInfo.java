// Stand-in for the media-player library's TrackInfo (the library is not served here): one audio or
// subtitle track a player offers.
package media.player.iptv.core.engine.api;

public class TrackInfo {

    /** The "no track" entry, first in every track list. */
    public static final TrackInfo NONE = new TrackInfo(-1, "None");

    private final int id;
    private final String name;

    public TrackInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
