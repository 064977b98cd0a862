// Stand-in for the maker's portal client and local store: a TV or radio channel.
package com.belmetra.lib.commons.cherry.api.entiy;

import java.io.Serializable;

public class TvChannel implements Serializable {
    public long id;
    /** The portal's id of the channel (for PlayList, its URL). */
    public String apiId;
    public boolean isRadio;
    public long categoryId;
    public int number;
    /** The position in the category or group the channel was listed from. */
    public int categoryNumber;
    public String name;
    public String logo;
    /** The portal's play command or URL; resolved by IRepository.decodeChannelUrl. */
    public String url;
    public boolean isAdult;
    /** The portal keeps recordings of this channel. */
    public boolean hasDvr;
    public boolean isFav;
    public boolean isPlaying;
    public long watchTime;
    public long lastWatchTime;
    public long lastUpdateEpgTime;
    /** Audio and subtitle track ids; -1 is the player's choice. */
    public int audio = -1;
    public int subtitle = -1;
    /** The name of the player's AspectRatio. */
    public String aspectRatio = "Auto";
    public TvEpg currentEpg;
}
