/*
 * Declares the about row's item holder; a subclass that implements setItem stores the item and
 * binds its label and value.
 */
package com.belmetra.longanone.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.settings.options.InfoItem;

/**
 * Binding of settings_about_fragment_list_item, one label and value row of the about list.
 */
public abstract class AboutItemBinding extends ViewDataBinding {

    /**
     * Null until setItem runs; the subclass reads it when binding.
     */
    @Nullable
    protected InfoItem mItem;

    protected AboutItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Accepts null, which leaves the row without an item.
     */
    public abstract void setItem(@Nullable InfoItem item);
}
