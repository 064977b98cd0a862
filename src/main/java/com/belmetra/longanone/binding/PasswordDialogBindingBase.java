/*
 * Holds the views of a PIN-change dialog as final fields, which a concrete subclass fills once: a
 * blur layer, three PIN boxes and a digit pad. A static factory inflates pwd_change_password_dlg
 * through DataBindingUtil and returns the binding typed as this class.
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
 * Views of pwd_change_password_dlg: the old, new and confirm PIN boxes and the digit pad.
 */
public abstract class PasswordDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    /**
     * Box for the repeated new PIN.
     */
    @NonNull
    public final View confirmPinLayout;

    /**
     * The on-screen digit pad.
     */
    @NonNull
    public final SoftDigitalInputView softInput;

    /**
     * Box for the new PIN.
     */
    @NonNull
    public final View newPinLayout;

    /**
     * Box for the current PIN.
     */
    @NonNull
    public final View oldPinLayout;

    /**
     * Parameters come in a different order from the fields' display order, so callers must pass
     * confirm, pad, new and old exactly in this sequence.
     */
    protected PasswordDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, View confirmPinLayout, SoftDigitalInputView softInput, View newPinLayout,
            View oldPinLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.confirmPinLayout = confirmPinLayout;
        this.softInput = softInput;
        this.newPinLayout = newPinLayout;
        this.oldPinLayout = oldPinLayout;
    }

    @NonNull
    public static PasswordDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params, and the caller adds the
        // dialog view itself.
        return DataBindingUtil.inflate(inflater, R.layout.pwd_change_password_dlg, root, attachToRoot);
    }
}
