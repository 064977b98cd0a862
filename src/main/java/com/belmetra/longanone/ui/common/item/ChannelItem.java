package com.belmetra.longanone.ui.common.item;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belmetra.longanone.stalker_pure.R;

/**
 * The state the IPTV screens bind as their settings model: a LiveData of the title to show,
 * which starts as the no-information text.
 */
public class ChannelItem extends MutableLiveData<ChannelItem.ItemState> {
    public ChannelItem(Context context) {
        super(new ItemState(context.getString(R.string.no_information)));
    }

    public static class ItemState {
        private final String title;

        public ItemState(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
