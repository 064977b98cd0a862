/*
 * Holds the row views an account list adapter fills, as final references set once by the
 * constructor. The subclass passes the inflated views in and binds the account item into them. The
 * fields never change after construction, so adapters can cache the binding per row.
 */
package com.belmetra.longanone.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.belmetra.longanone.ui.account.adapter.AccountAdapter;

/**
 * Views of account_manager_account_item, bound to an account row by AccountItemBinding.
 */
public abstract class AccountItemBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final TextView expireView;

    @NonNull
    public final TextView indexView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView protocolView;

    @NonNull
    public final TextView serverView;

    @NonNull
    public final TextView usernameView;

    /**
     * Protected so the subclass's binding pass can read the row it shows; null means no account is
     * bound.
     */
    @Nullable
    protected AccountAdapter.AccountItem accountItem;

    /**
     * The subclass passes each view found in the inflated layout; the parent constructor needs the
     * root and the local field count before the fields are set.
     */
    protected AccountItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView selectedIcon, TextView expireView, TextView indexView, TextView nameView,
            TextView protocolView, TextView serverView, TextView usernameView) {
        super(_bindingComponent, _root, _localFieldCount);
        // All seven assignments run once, which is why each view field can be final and non-null.
        this.selectedIcon = selectedIcon;
        this.expireView = expireView;
        this.indexView = indexView;
        this.nameView = nameView;
        this.protocolView = protocolView;
        this.serverView = serverView;
        this.usernameView = usernameView;
    }
}
