/*
 * Exposes the about list view as a final field that a concrete subclass sets once.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of settings_about_fragment: the about list under the logo.
 */
public abstract class LogoListBindingBase extends ViewDataBinding {

    @NonNull
    public final ListView dataList;

    /**
     * Stores the list after ViewDataBinding has taken the root.
     */
    protected LogoListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ListView dataList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataList = dataList;
    }
}
