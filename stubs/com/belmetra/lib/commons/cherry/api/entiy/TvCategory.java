// Stand-in for the maker's portal client and local store: a category of TV or radio channels.
package com.belmetra.lib.commons.cherry.api.entiy;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.Texts;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;

import java.io.Serializable;

public class TvCategory implements Serializable {
    public long id;
    /** An IptvCategoryType id. */
    public int type = IptvCategoryType.Normal.getId();
    public String name;
    public boolean isAdult;
    public boolean isRadio;
    /** The portal's id of the category; null for groups. */
    public String apiId;
    public int number;
    /** Left out of the category list (the category editor hides it). */
    public boolean isHide;

    /** Every TV channel. */
    public static TvCategory createAllCategory(Context context) {
        TvCategory category = new TvCategory();
        category.id = IptvCategoryType.ALL.getId();
        category.type = IptvCategoryType.ALL.getId();
        category.name = Texts.get(context, "all", "All");
        return category;
    }

    /** Every radio channel. */
    public static TvCategory createRadioAllCategory(Context context) {
        TvCategory category = createAllCategory(context);
        category.name = Texts.get(context, "radio", "Radio");
        category.isRadio = true;
        return category;
    }
}
