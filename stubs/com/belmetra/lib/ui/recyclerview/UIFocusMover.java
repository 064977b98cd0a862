// Stand-in for the maker's library: a FocusScroller at standard speed with shorter names.
package com.belmetra.lib.ui.recyclerview;

import java.util.function.Consumer;

public class UIFocusMover extends FocusScroller {
    public UIFocusMover() {
        super(1f);
    }

    public void setOnStartListener(Consumer<UIRecyclerView> listener) {
        setOnScrollStartListener(listener);
    }

    public void setOnEndListener(Consumer<UIRecyclerView> listener) {
        setOnScrollEndListener(listener);
    }

    /** Stops a running move of list; its end is still reported. */
    public void reset(UIRecyclerView list) {
        list.stopScroll();
    }
}
