/*
 * Keeps a settings row's three views as final fields assigned by the constructor, which adapters
 * fill for each option.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of settings_option_list_item_option_list: icon, title and subtitle of a settings row.
 */
public abstract class BaseTitleSubtitleBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Views are passed in by the subclass from the inflated row and assigned once.
     */
    protected BaseTitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }
}
