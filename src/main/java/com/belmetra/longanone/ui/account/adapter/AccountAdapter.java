/*
 * Supplies Account rows to a list view, each bound through data binding to an AccountItem that
 * carries the row position and the current selection. The selection lives in the adapter as a
 * single index. setSelectedPosition and setAccounts both call notifyDataSetChanged, so every
 * visible row is rebound with fresh items.
 */
package com.belmetra.longanone.ui.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {
    private final Context context;
    private List<Account> accounts;
    /**
     * -1 matches no row, so nothing shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public AccountAdapter(Context context) {
        this.context = context;
        this.accounts = new ArrayList<>();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public void setAccounts(List<Account> accounts) {
        // Keeps the given list object itself, which getCount, getItem and getView then read
        // directly.
        this.accounts = accounts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.accounts.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end gives null instead of reaching List.get.
        if (position >= this.accounts.size())
            return null;

        return this.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        ViewDataBinding dataBinding;
        if (itemView == null) {
            dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.account_manager_account_item, viewGroup, false);

        } else {
            // A recycled row already carries its binding, so a view is inflated only when none is
            // given.
            dataBinding = DataBindingUtil.getBinding(itemView);

        }
        Account account = this.accounts.get(position);
        // Pending bindings run now, so the returned view already shows this account rather than
        // the one it held before reuse.
        dataBinding.setVariable(3, new AccountItem(position, selectedPosition, account));
        dataBinding.executePendingBindings();
        return dataBinding.getRoot();
    }

    public class AccountItem {
        public final int position;
        /**
         * This is a copy of the selection at bind time, so isSelected stays stale until the
         * adapter rebinds the row.
         */
        public final int selectedPosition;
        public final Account account;

        public AccountItem(int position, int selectedPosition, Account account) {
            this.position = position;
            this.selectedPosition = selectedPosition;
            this.account = account;
        }

        public String getDisplayIndex() {
            // Display numbering is one-based: position 0 gives "1".
            return String.valueOf(this.position + 1);
        }

        public boolean isSelected() {
            return this.selectedPosition == this.position;
        }

        public boolean isConnected() {
            return account.isConnected;
        }
    }
}
