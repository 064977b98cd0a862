package com.belmetra.longanone.ui.common.livedata;

import android.content.Context;

import androidx.lifecycle.MediatorLiveData;

/**
 * What a player or info bar shows of its channel or media, as a LiveData that may follow other
 * LiveData: a name and a line of text. It holds no value until one is set.
 */
public class ChannelItem extends MediatorLiveData<ChannelItem.ChannelInfo> {
    public ChannelItem(Context context) {
    }

    public static class ChannelInfo {
        private final String name;
        private final String text;

        public ChannelInfo(String name, String text) {
            this.name = name;
            this.text = text;
        }

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
