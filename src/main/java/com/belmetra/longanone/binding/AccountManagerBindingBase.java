/*
 * Holds the account manager screen's views and its view model reference, which a subclass binds.
 * The constructor receives every view from the inflated layout and stores it once, so the fields
 * stay fixed for the binding's lifetime. setViewModel is the only way the model reaches the
 * binding, and the subclass decides how it maps onto these views.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.module.account.viewmodel.AccountManagerViewModel;

/**
 * Views of account_manager_fragment and its view model, bound by AccountManagerBinding.
 */
public abstract class AccountManagerBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Button addButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button editButton;

    @NonNull
    public final TextView expire;

    @NonNull
    public final TextView num;

    /**
     * A ContentLoadingProgressBar, so show and hide calls go through its delayed show and minimum
     * visible time.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TextView protocolName;

    /**
     * The account list; the buttons above it act on whichever entry the fragment treats as
     * current.
     */
    @NonNull
    public final ListView serverList;

    @NonNull
    public final TextView serverName;

    @NonNull
    public final TextView serverTitle;

    @NonNull
    public final TextView serverUrl;

    @NonNull
    public final Button importButton;

    @NonNull
    public final TextView spaceText;

    @NonNull
    public final LinearLayout titleListLayout;

    @NonNull
    public final TextView userName;

    @NonNull
    public final Button loginButton;

    /**
     * Written by the subclass's setViewModel; null until one is set, and the binding pass must
     * cope with that.
     */
    @Nullable
    protected AccountManagerViewModel mViewModel;

    /**
     * Parameter order follows the field order below; the parent constructor runs first with the
     * root and the local field count.
     */
    protected AccountManagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout contentLayout, Button addButton, Button deleteButton, Button editButton,
            TextView expire, TextView num, ContentLoadingProgressBar progressBar, TextView protocolName,
            ListView serverList, TextView serverName, TextView serverTitle, TextView serverUrl,
            Button importButton, TextView spaceText, LinearLayout titleListLayout, TextView userName,
            Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.expire = expire;
        this.num = num;
        this.progressBar = progressBar;
        this.protocolName = protocolName;
        this.serverList = serverList;
        this.serverName = serverName;
        this.serverTitle = serverTitle;
        this.serverUrl = serverUrl;
        this.importButton = importButton;
        this.spaceText = spaceText;
        this.titleListLayout = titleListLayout;
        this.userName = userName;
        this.loginButton = loginButton;
    }

    /**
     * Accepts null, which unbinds the model from the views.
     */
    public abstract void setViewModel(@Nullable AccountManagerViewModel viewModel);
}
