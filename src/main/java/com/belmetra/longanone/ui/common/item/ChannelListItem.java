package com.belmetra.longanone.ui.common.item;

import androidx.lifecycle.MediatorLiveData;

/**
 * A text for data binding, as a LiveData that may follow other LiveData, with the selected and
 * enabled state of the row that shows it.
 */
public class ChannelListItem extends MediatorLiveData<String> {
    private boolean selected;
    private boolean enabled = true;

    public ChannelListItem(String text) {
        setValue(text);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
