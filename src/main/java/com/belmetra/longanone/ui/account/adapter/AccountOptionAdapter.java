/*
 * Feeds AccountOption items to a RecyclerView through BaseRecyclerAdapter, using one item layout
 * and an AccountOptionViewHolder for every row.
 */
package com.belmetra.longanone.ui.account.adapter;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

public class AccountOptionAdapter extends BaseRecyclerAdapter<AccountOption> {


    public AccountOptionAdapter(List<AccountOption> accountsItems) {
        super(accountsItems);
    }

    public AccountOptionAdapter() {
        this(new ArrayList<>());
    }


    @Override
    protected int getItemLayout(int viewType) {
        return R.layout.account_option_settings_list_item;
    }

    @Override
    protected BaseViewHolder<AccountOption> createItemViewHolder(View view, int viewType) {
        return new AccountOptionViewHolder(view);
    }


}
