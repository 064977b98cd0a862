/*
 * Keeps the error layout's three views as final fields set once by the constructor, for the
 * subclass and screen code to fill.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Views of error_layout, which shows an error with the device MAC address.
 */
public abstract class BaseBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatButton btn;

    /**
     * Shows the device MAC address next to the error, as the class comment describes.
     */
    @NonNull
    public final TextView mac;

    @NonNull
    public final TextView title;

    protected BaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btn,
            TextView mac, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.mac = mac;
        this.title = title;
    }
}
