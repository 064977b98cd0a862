/*
 * Renders the header of each leanback row as an icon, a label and an end icon, and hands key and
 * focus events on to listeners the caller installs. onCreateViewHolder inflates the layout and
 * reads the unselected alpha, onBindViewHolder fills the views from the row's HeaderItem and wraps
 * the listeners in closures over that item, and onUnbindViewHolder removes them again. Listeners
 * must be set before rows are bound, since binding only attaches a closure when a listener is
 * present at that moment. onSelectLevelChanged fades the header between the unselected alpha and
 * full opacity.
 */
package com.belmetra.longanone.rows.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.rows.model.HeaderItem;

/**
 * Presenter for rendering the {@link HeaderItem} of a row.
 */
public class HeaderPresenter extends RowHeaderPresenter {
    /**
     * Receives key events of a bound header together with the HeaderItem it shows; the returned
     * boolean becomes the view's key result, so true consumes the event.
     */
    public interface ItemKeyListener {
        boolean onKey(HeaderItem item, View v, int keyCode, KeyEvent event);
    }

    public interface ItemFocusListener {
        void onFocusChange(HeaderPresenter presenter, HeaderItem item, View v, boolean hasFocus);
    }

    private ItemFocusListener focusListener;
    private ItemKeyListener keyListener;
    /**
     * Alpha at select level 0; overwritten from the theme fraction each time a view holder is
     * created.
     */
    private float unselectedAlpha = 0.8f;

    public void setKeyListener(ItemKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    private boolean handleKey(HeaderItem item, View v, int keyCode, KeyEvent event) {

        return keyListener.onKey(item, v, keyCode, event);
    }

    public void setFocusListener(ItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Runs the view's previous focus listener first, if it had one, so the base presenter's focus
     * handling still happens before the item listener is told.
     */
    private void notifyFocusChange(View.OnFocusChangeListener listener, HeaderItem item, View v, boolean hasFocus) {
        if (listener != null) {
            listener.onFocusChange(v, hasFocus);
        }
        focusListener.onFocusChange(this, item, v, hasFocus);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        // The row's header must be this package's HeaderItem type, otherwise the cast throws.
        HeaderItem headerItem = (HeaderItem) ((Row) item).getHeaderItem();
        View root = vh.view;
        root.setFocusable(headerItem.isFocusable());

        ImageView imageView = getHeaderIcon(root);
        int iconResId = headerItem.getIconRes();
        // -1 means "no icon". The image view is then cleared, so a recycled view drops the icon
        // of the row it showed before.
        if (iconResId != -1) {
            Drawable drawable = root.getResources().getDrawable(iconResId);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        TextView textView = root.findViewById(R.id.header_label);
        // Only a father node shows the end icon; a recycled view hides the one it showed before.
        getEndIcon(root).setVisibility(View.GONE);
        switch (headerItem.getType()) {
            case Default:
                textView.setText(headerItem.getTitle());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.getResources().getDimensionPixelSize(R.dimen.text_size_big));
                break;
            case FatherNode:
                textView.setText(headerItem.getTitle());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.getResources().getDimensionPixelSize(R.dimen.text_size_big));
                getEndIcon(root).setVisibility(View.VISIBLE);
                break;
            case ChildrenNode:
                // Child nodes are indented with three leading spaces and drawn in the smaller sub
                // text size.
                textView.setText("   " + headerItem.getTitle());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.getResources().getDimensionPixelSize(R.dimen.main_sidebar_sub_text_size));
                break;
        }
        if (keyListener != null) {
            // The lambda captures this bind's headerItem, so a recycled view reports the row it
            // currently shows.
            root.setOnKeyListener((v, keyCode, event) -> handleKey(headerItem, v, keyCode, event));
        }
        if (focusListener != null) {
            // Keep the view's current focus listener so notifyFocusChange can run it before the
            // item listener.
            View.OnFocusChangeListener originalListener = root.getOnFocusChangeListener();
            root.setSelected(true);

            root.setOnFocusChangeListener((v, hasFocus) -> notifyFocusChange(originalListener, headerItem, v, hasFocus));
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder vh) {
        View root = vh.view;
        root.setOnKeyListener(null);
        if (focusListener != null) {
            // Removing the wrapper means the next bind finds no earlier listener to chain.
            root.setOnFocusChangeListener(null);
        }
    }

    @Override
    protected void onSelectLevelChanged(RowHeaderPresenter.ViewHolder vh) {
        // Linear from unselectedAlpha to 1: with 0.8, select level 0 gives 0.8, 0.5 gives 0.9 and
        // 1 gives 1.0.
        vh.view.setAlpha(unselectedAlpha + vh.getSelectLevel() * (1.0f - unselectedAlpha));
    }

    public ImageView getEndIcon(View rootView) {
        return rootView.findViewById(R.id.end_icon);
    }

    public ImageView getHeaderIcon(View rootView) {
        return rootView.findViewById(R.id.header_icon);
    }

    @Override
    public RowHeaderPresenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With base 1 getFraction returns the fraction itself; the shared field is updated and the
        // new view starts at that alpha.
        unselectedAlpha = parent.getResources().getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1);

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root gets no layout params from the row container.
        View root = inflater.inflate(R.layout.icon_header_item, null);
        root.setAlpha(unselectedAlpha);
        return new RowHeaderPresenter.ViewHolder(root);
    }
}
