// Stand-in for the maker's portal client and local store: where VOD lists are stored.
package com.belmetra.lib.commons.cherry.api.repository;

import com.belmetra.lib.commons.cherry.api.entiy.Vod;

import java.util.List;

public interface IVodRepository {
    /** Stores the vods by their portal id, keeping favourites and history, and sets their ids. */
    void saveVodList(List<Vod> list);
}
