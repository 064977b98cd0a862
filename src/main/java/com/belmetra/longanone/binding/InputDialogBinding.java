/*
 * Gives the text input dialog typed access to its blur view, input field, title and confirm
 * button, and inflates the layout together with its binding. rootLayout and blurView are two names
 * for the same view, both set once in the constructor.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of edit_text_dialog, the text input dialog; InputDialogBinding2 binds them.
 */
public abstract class InputDialogBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final AppCompatEditText inputText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button confirmButton;

    /** The root blur view, under the name InputDialogFragment uses. */
    @NonNull
    public final BlurView rootLayout;

    protected InputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurView blurView, AppCompatEditText inputText, TextView titleText, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.inputText = inputText;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        // This is one object under both names, so a change made through rootLayout, such as
        // visibility or blur setup, is seen through blurView too.
        this.rootLayout = blurView;
    }

    /**
     * With attachToRoot true the new tree is added to root; with false, root only supplies layout
     * params.
     */
    @NonNull
    public static InputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_text_dialog, root, attachToRoot);
    }
}
