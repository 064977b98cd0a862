/*
 * Extends the option row with a subtitle that shows the setting's current value.
 */
package com.belmetra.longanone.settings.options;

import android.view.View;
import android.widget.TextView;

import com.belmetra.longanone.stalker_pure.R;

public class OptionSubtitleViewHolder extends OptionViewHolder {
    
    private final TextView subtitle;
    
    public OptionSubtitleViewHolder(View itemView, boolean isMain) {
        super(itemView, isMain);
        subtitle = itemView.findViewById(R.id.subtitle);
    }
    
    @Override
    public void bind(MenuItem item) {
        super.bind(item);
        // A value resource of 0 means none is set, so the plain value text is shown instead.
        if (item.getValueRes() == 0) {
            subtitle.setText(item.getValueText());
        } else {
            subtitle.setText(item.getValueRes());
        }
    }
}
