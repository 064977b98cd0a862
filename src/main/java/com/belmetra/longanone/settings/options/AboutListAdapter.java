/*
 * Shows a list of InfoItem entries through a BaseAdapter, inflating one data-bound row per item
 * and, for recycled row views, reusing the binding already attached to them. setItems replaces the
 * whole list and triggers a redraw.
 */
package com.belmetra.longanone.settings.options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.belmetra.longanone.binding.AboutItemBinding;
import com.belmetra.longanone.stalker_pure.R;

import java.util.ArrayList;
import java.util.List;

public class AboutListAdapter extends BaseAdapter {
    
    protected final Context context;
    protected int selectedPosition = -1;
    protected List<InfoItem> items;
    
    public AboutListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }
    
    /**
     * Keeps the given list object itself, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setItems(List<InfoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        if (position >= items.size())
            return null;
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AboutItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.settings_about_fragment_list_item, parent, false);
        } else {
            // A recycled view was inflated by the branch above, so it already carries an
            // AboutItemBinding.
            binding = (AboutItemBinding) DataBindingUtil.getBinding(convertView);
        }
        binding.setItem(items.get(position));
        // Applies the bindings now instead of on the next frame, so the returned row already shows
        // this item's data.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
