// Stand-in for the media-player library's player factory (the library is not served here): creates a player
// of a given type inside a container view.
package media.player.iptv.core.engine.api;

import android.view.ViewGroup;

public interface PlayerFactory {

    IptvPlayer createPlayer(ViewGroup container, PlayerType type);
}
