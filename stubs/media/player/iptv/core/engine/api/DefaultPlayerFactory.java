// Stand-in for the media-player library's DefaultPlayerFactory (the library is not served here): every type
// gets the same stand-in player, which draws into a plain surface added to the container.
package media.player.iptv.core.engine.api;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class DefaultPlayerFactory implements PlayerFactory {

    private String userAgent;

    /** The players take their views' context from the container they are created in. */
    public DefaultPlayerFactory(Context context) {
    }

    /** The user agent the players send; they fetch nothing here, so it is only kept. */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public IptvPlayer createPlayer(ViewGroup container, PlayerType type) {
        SurfaceView surface = new SurfaceView(container.getContext());
        container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new IptvPlayer(surface);
    }
}
