/*
 * Adapter for the side menu that splits SidebarItem entries into two row kinds. An entry with
 * title resource -1 gets the divider layout and a SidebarDividerViewHolder, and every other entry
 * gets sidebar_list_item and a SidebarItemViewHolder.
 */
package com.belmetra.longanone.sidebar;

import android.view.View;

import com.belmetra.lib.ui.recyclerview.BaseRecyclerAdapter;
import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;

public class SidebarAdapter extends BaseRecyclerAdapter<SidebarItem> {
    /**
     * Final fields with constant initializers are compile-time constants, which lets getLayoutRes
     * use them as switch case labels.
     */
    private final int normalType = 1;
    private final int dividerType = 2;

    public SidebarAdapter(List<SidebarItem> data) {
        super(data);
    }

    @Override
    protected BaseViewHolder<SidebarItem> createHolder(View view, int viewType) {
        if (viewType == dividerType) {
            return new SidebarDividerViewHolder(view);
        }

        // Any type other than the divider type falls through to the normal item holder.
        return new SidebarItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // items is the list held by the base adapter, the same list passed to the constructor.
        SidebarItem item = items.get(position);
        // The divider entry has no title
        if (item.getTitleRes() == -1) {
            return dividerType;
        }
        return normalType;
    }

    @Override
    protected int getLayoutRes(int viewType) {
        switch (viewType) {
            case normalType:
                return R.layout.sidebar_list_item;
            case dividerType:
                return R.layout.divider;
            default:
                // getItemViewType only ever returns 1 or 2, so this branch is not reached by this
                // adapter's own view types.
                return -1;
        }
    }
}
