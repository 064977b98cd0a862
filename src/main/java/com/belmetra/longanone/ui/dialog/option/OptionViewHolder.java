/*
 * Binds one option row by showing the item's label, or its fallback label when the label is null.
 */
package com.belmetra.longanone.ui.dialog.option;

import android.view.View;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.longanone.stalker_pure.R;

public class OptionViewHolder<T> extends RecyclerViewHolder<OptionItem<T>> {
    protected final TextView valueView;

    public OptionViewHolder(View itemView) {
        super(itemView);

        valueView = itemView.findViewById(R.id.option_item);
    }

    @Override
    public void bind(OptionItem<T> optionItem) {
        super.bind(optionItem);

        // Only null triggers the fallback; an empty label is shown as empty text.
        if (optionItem.getLabel() == null) {
            valueView.setText(optionItem.getFallbackLabel());
        } else {
            valueView.setText(optionItem.getLabel());
        }
    }
}
