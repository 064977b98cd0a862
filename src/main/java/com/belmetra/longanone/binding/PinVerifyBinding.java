/*
 * Holds the views of a PIN check dialog as final fields: a blur layer, a digit pad, a notice text,
 * a PIN box and a title. A static factory inflates pwd_check_dialog and returns the binding typed
 * as this class.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.longanone.module.core.dialog.password.SoftDigitalInputView;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of pwd_check_dialog: the PIN box, the digit pad, a title and a notice.
 */
public abstract class PinVerifyBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final SoftDigitalInputView softInput;

    /**
     * Text shown under the PIN box.
     */
    @NonNull
    public final TextView notice;

    @NonNull
    public final View pinLayout;

    @NonNull
    public final TextView title;

    /**
     * The constructor takes the views as blur, pad, notice, box, then title, so callers must pass
     * them in that order.
     */
    protected PinVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, BlurView blurView,
            SoftDigitalInputView softInput, TextView notice, View pinLayout, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.softInput = softInput;
        this.notice = notice;
        this.pinLayout = pinLayout;
        this.title = title;
    }

    @NonNull
    public static PinVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding generated for pwd_check_dialog, and the result is
        // typed as this class.
        return DataBindingUtil.inflate(inflater, R.layout.pwd_check_dialog, root, attachToRoot);
    }
}
