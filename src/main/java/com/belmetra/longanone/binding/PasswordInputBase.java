/*
 * Holds the views of the first-time PIN dialog as final fields: a blur layer, a PIN box, a confirm
 * box and a digit pad. A static factory inflates init_pwd_dlg through DataBindingUtil and returns
 * the binding typed as this class.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.longanone.module.core.dialog.password.SoftDigitalInputView;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of init_pwd_dlg: the new and confirm PIN boxes and the digit pad.
 */
public abstract class PasswordInputBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final View confirmPinLayout;

    @NonNull
    public final SoftDigitalInputView softInput;

    /**
     * Box for the PIN being set.
     */
    @NonNull
    public final View pinLayout;

    /**
     * The confirm box comes before the digit pad and the PIN box in this order, so callers must
     * keep that order.
     */
    protected PasswordInputBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, View confirmPinLayout, SoftDigitalInputView softInput, View pinLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.confirmPinLayout = confirmPinLayout;
        this.softInput = softInput;
        this.pinLayout = pinLayout;
    }

    @NonNull
    public static PasswordInputBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root only supplies layout params.
        return DataBindingUtil.inflate(inflater, R.layout.init_pwd_dlg, root, attachToRoot);
    }
}
