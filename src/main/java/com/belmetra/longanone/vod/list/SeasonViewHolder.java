/*
 * Binds a season into a single text option, writing its name into the option view after the base
 * bindItem runs.
 */
package com.belmetra.longanone.vod.list;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.ui.recyclerview.BaseRecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

public class SeasonViewHolder extends BaseRecyclerViewHolder<VodSeason> {
    protected final TextView optionText;

    public SeasonViewHolder(View view) {
        super(view);

        optionText = view.findViewById(R.id.option_item);
    }

    @Override
    public void bindItem(VodSeason item) {
        super.bindItem(item);

        optionText.setText(item.name);
    }
}
