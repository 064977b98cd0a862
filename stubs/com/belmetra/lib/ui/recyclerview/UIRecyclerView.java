// Stand-in for the maker's library: a RecyclerView for TV remotes that tracks its focused row and,
// with focus memory on, sends focus entering the list back to that row.
package com.belmetra.lib.ui.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A list whose layout gives no layout manager gets a vertical LinearLayoutManager. */
public class UIRecyclerView extends RecyclerView {
    /** setScrollMode value that keeps the focused row in the middle of the list. */
    public static final int SCROLL_MODE_CENTER = 2;

    private int lastFocusPosition = -1;
    private int pendingFocusPosition = -1;
    private boolean focusMemory;
    private int scrollMode;

    public UIRecyclerView(Context context) {
        this(context, null);
    }

    public UIRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    /** Adapter position of the row that last held focus, or -1 when none has yet. */
    public int getLastFocusPosition() {
        return lastFocusPosition;
    }

    /** With focus memory on, focus entering the list lands on this row. */
    public void setLastFocusPosition(int position) {
        lastFocusPosition = position;
    }

    public void enableFocusMemory() {
        focusMemory = true;
    }

    /** Same as enableFocusMemory. */
    public void initFocus() {
        enableFocusMemory();
    }

    /** Same as enableFocusMemory. */
    public void setupFocus() {
        enableFocusMemory();
    }

    /** Forgets the focused row, so focus entering the list lands on the first row shown. */
    public void resetFocus() {
        lastFocusPosition = -1;
    }

    /** Same as resetFocus. */
    public void resetFocusPosition() {
        resetFocus();
    }

    /** 0: scroll only as far as the focused row needs; SCROLL_MODE_CENTER: keep it centred. */
    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    /** Remembers the row, scrolls to it and focuses it. */
    public void selectPosition(int position) {
        setLastFocusPosition(position);
        focusPosition(position);
    }

    /** Focuses the row, scrolling it into view first when it is not laid out. */
    public void focusPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) return;
        View row = rowAt(position);
        if (row != null) {
            row.requestFocus();
        } else {
            pendingFocusPosition = position;
            scrollToPosition(position);
        }
    }

    public void focusPositionDelayed(int position, long delayMillis) {
        postDelayed(() -> focusPosition(position), delayMillis);
    }

    View rowAt(int position) {
        ViewHolder holder = position < 0 ? null : findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingFocusPosition >= 0) {
            View row = rowAt(pendingFocusPosition);
            pendingFocusPosition = -1;
            if (row != null) row.requestFocus();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) lastFocusPosition = position;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (focusMemory && !hasFocus()) {
            View row = rowAt(Math.max(lastFocusPosition, 0));
            if (row != null) {
                int before = views.size();
                row.addFocusables(views, direction, focusableMode);
                if (views.size() > before) return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (focusMemory) {
            View row = rowAt(Math.max(lastFocusPosition, 0));
            if (row != null && row.requestFocus(direction, previouslyFocusedRect)) return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        LayoutManager layout = getLayoutManager();
        if (scrollMode != SCROLL_MODE_CENTER || layout == null) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        }
        int dx = 0;
        int dy = 0;
        if (layout.canScrollVertically()) {
            dy = (child.getTop() + child.getBottom() - getHeight()) / 2;
        } else {
            dx = (child.getLeft() + child.getRight() - getWidth()) / 2;
        }
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return dx != 0 || dy != 0;
    }
}
