/*
 * Holds the account form's views and view model, and gives a static inflate entry point. inflate
 * asks DataBindingUtil to inflate the layout and returns the binding the library creates for it,
 * typed as this base class. The constructor stores each view once, so the inputs and lists stay
 * fixed for the binding's life. The view model reaches the layout only through setViewModel, which
 * the subclass implements.
 */
package com.belmetra.longanone.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.module.account.viewmodel.AccountFormViewModel;
import com.belmetra.longanone.stalker_pure.R;

/**
 * Views of account_add_form, the portal account form, and its view model; AccountFormBinding
 * binds them.
 */
public abstract class BaseAccountBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout accountInfoContainer;

    @NonNull
    public final AppCompatImageView accountInfoDivider;

    @NonNull
    public final AppCompatImageView protocolSwitch;

    @NonNull
    public final UIRecyclerView optionList;

    @NonNull
    public final TextView modeView;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final AppCompatEditText usernameInput;

    @NonNull
    public final AppCompatEditText nicknameInput;

    @NonNull
    public final AppCompatEditText serverUrlInput;

    @NonNull
    public final LinearLayout loginLayout;

    /**
     * Null until setViewModel runs; the subclass's binding pass reads it.
     */
    @Nullable
    protected AccountFormViewModel mViewModel;

    /**
     * The parent constructor runs first; every view below is assigned exactly once, so the final
     * non-null fields never change afterwards.
     */
    protected BaseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout accountInfoContainer, AppCompatImageView accountInfoDivider,
            AppCompatImageView protocolSwitch, UIRecyclerView optionList, TextView modeView,
            AppCompatEditText passwordInput, AppCompatEditText usernameInput,
            AppCompatEditText nicknameInput, AppCompatEditText serverUrlInput,
            LinearLayout loginLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountInfoContainer = accountInfoContainer;
        this.accountInfoDivider = accountInfoDivider;
        this.protocolSwitch = protocolSwitch;
        this.optionList = optionList;
        this.modeView = modeView;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.nicknameInput = nicknameInput;
        this.serverUrlInput = serverUrlInput;
        this.loginLayout = loginLayout;
    }

    /**
     * Passing null detaches the model from the form.
     */
    public abstract void setViewModel(@Nullable AccountFormViewModel viewModel);

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
     * returned root view itself.
     */
    @NonNull
    public static BaseAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding class registered for this layout id; the generic
        // return is inferred as BaseAccountBinding.
        return DataBindingUtil.inflate(inflater, R.layout.account_add_form, root, attachToRoot);
    }
}
