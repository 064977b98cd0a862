// Stand-in for the maker's library: moves focus one row or column in a list for a D-pad key and
// smooth-scrolls the focused row to a set place, reporting when each move starts and ends.
package com.belmetra.lib.ui.recyclerview;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Consumer;

public class FocusScroller {
    public enum Direction { Up, Down, Left, Right }

    private final float speedRatio;
    private float scrollRatio = 0.5f;
    private Consumer<UIRecyclerView> onScrollStart;
    private Consumer<UIRecyclerView> onScrollEnd;

    /** speedRatio multiplies the standard smooth-scroll speed. */
    public FocusScroller(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    public void setOnScrollStartListener(Consumer<UIRecyclerView> listener) {
        onScrollStart = listener;
    }

    /** Called once for each move that started, also when the move is stopped early. */
    public void setOnScrollEndListener(Consumer<UIRecyclerView> listener) {
        onScrollEnd = listener;
    }

    /** Where the moves of list place the focused row: 0 at the start of the list, 1 at its end. */
    public void setScrollRatio(UIRecyclerView list, float ratio) {
        scrollRatio = ratio;
    }

    /**
     * Focuses the neighbouring row in direction and scrolls it into place. Nothing happens at the
     * list's edge; in a grid, Left and Right stay in the row and Down from the next-to-last row
     * goes to the last item.
     */
    public void move(UIRecyclerView list, Direction direction) {
        RecyclerView.LayoutManager layout = list.getLayoutManager();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (layout == null || adapter == null || adapter.getItemCount() == 0) return;
        int count = adapter.getItemCount();
        int from = Math.max(list.getLastFocusPosition(), 0);
        int span = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1;
        boolean vertical = layout.canScrollVertically();
        int target;
        switch (direction) {
            case Up -> target = vertical ? from - span : -1;
            case Down -> {
                target = vertical ? from + span : -1;
                if (target >= count && from / span < (count - 1) / span) target = count - 1;
            }
            case Left -> target = !vertical || (span > 1 && from % span > 0) ? from - 1 : -1;
            default -> target = !vertical || (span > 1 && from % span < span - 1) ? from + 1 : -1;
        }
        if (target < 0 || target >= count) return;

        if (onScrollStart != null) onScrollStart.accept(list);
        View row = list.rowAt(target);
        if (row != null) row.requestFocus();
        int position = target;
        LinearSmoothScroller scroller = new LinearSmoothScroller(list.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) / speedRatio;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (int) (boxStart + (boxEnd - boxStart) * scrollRatio - (viewStart + viewEnd) / 2f);
            }

            @Override
            protected void onStop() {
                super.onStop();
                View target = list.rowAt(position);
                if (target != null && !target.hasFocus()) target.requestFocus();
                if (onScrollEnd != null) onScrollEnd.accept(list);
            }
        };
        scroller.setTargetPosition(target);
        layout.startSmoothScroll(scroller);
    }
}
