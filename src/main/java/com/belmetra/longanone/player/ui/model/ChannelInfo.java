/*
 * Is itself a MutableLiveData, so observers get the current Item and each replacement. Item is an
 * immutable holder of a name.
 */
package com.belmetra.longanone.player.ui.model;

import androidx.lifecycle.MutableLiveData;

/**
 * The programme a player shows, as a LiveData of its entry.
 */
public class ChannelInfo extends MutableLiveData<ChannelInfo.Item> {

    public static class Item {
        private final String name;

        public Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
