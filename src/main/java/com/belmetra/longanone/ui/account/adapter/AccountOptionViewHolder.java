/*
 * Binds one AccountOption to a row with a main icon, a title, a subtitle and two extra icons. The
 * views are looked up once in the constructor. bind then shows each value, or hides its view with
 * GONE when the value is null.
 */
package com.belmetra.longanone.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmetra.lib.ui.recyclerview.BaseViewHolder;
import com.belmetra.longanone.stalker_pure.R;

public class AccountOptionViewHolder
        extends BaseViewHolder<AccountOption> {
    private final ImageView icon;
    private final ImageView extraIcon1;
    private final ImageView extraIcon2;
    private final TextView subtitle;
    private final TextView title;

    public AccountOptionViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.main_icon);
        // The title id comes from the webapi library's R class, not the app's own.
        this.title = itemView.findViewById(com.belmetra.lib.commons.webapi.R.id.title);
        this.subtitle = itemView.findViewById(R.id.subtitle);
        this.extraIcon1 = itemView.findViewById(R.id.extra_icon_1);
        this.extraIcon2 = itemView.findViewById(R.id.extra_icon_2);
    }

    private void bindIcon(ImageView view, Integer iconRes) {
        if (iconRes == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(iconRes);
            // Visibility is set back to VISIBLE because a reused holder may have hidden this view
            // for an earlier item.
            view.setVisibility(View.VISIBLE);

        }
    }

    private void bindText(TextView view, String text) {
        // Only null hides the text; an empty string leaves the view visible and blank.
        if (text == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(AccountOption item) {
        super.bind(item);
        bindIcon(this.icon, item.getIcon());
        bindText(this.title, item.getTitle());
        bindText(this.subtitle, item.getSubtitle());
        bindIcon(this.extraIcon1, item.getExtraIcon1());
        bindIcon(this.extraIcon2, item.getExtraIcon2());
    }
}
