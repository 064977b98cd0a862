/*
 * Keeps the confirm dialog's views as final fields set once by the constructor. The dialog code
 * fills the title, subtitle, extra text and icon, and listens on the two buttons.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

/**
 * Views of dialog_fragment, the confirm dialog over a blur view.
 */
public abstract class ConfirmDialogBindingBase extends ViewDataBinding {

    /**
     * The blur view sits behind the dialog content and is set up by the dialog code.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final LinearLayout btnGroup;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final LinearLayout dialog;

    @NonNull
    public final TextView extra;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final Button okButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Parameter order matches the field order; every view is stored once after the parent
     * constructor.
     */
    protected ConfirmDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, LinearLayout btnGroup, Button cancelButton, LinearLayout dialog,
            TextView extra, AppCompatImageView icon, Button okButton, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.btnGroup = btnGroup;
        this.cancelButton = cancelButton;
        this.dialog = dialog;
        this.extra = extra;
        this.icon = icon;
        this.okButton = okButton;
        this.subtitle = subtitle;
        this.title = title;
    }
}
