// Stand-in for the maker's library: a list for an adapter, with what changed and where the list
// should move to.
package com.belmetra.lib.ui.recyclerview.data;

import java.util.ArrayList;
import java.util.List;

public class ListResult<T> extends com.belmetra.lib.ui.recyclerview.model.ListResult<T> {
    /** Init: a new list; Changed: rows start..start+count-1 changed; ToFirst/ToLast: move to that end. */
    public enum Action { Init, Changed, ToFirst, ToLast }

    private final Action action;
    private final int start;
    private final int count;

    protected ListResult(List<T> items, Action action, int start, int count) {
        super(items);
        this.action = action;
        this.start = start;
        this.count = count;
    }

    public static <T> ListResult<T> of(List<T> items) {
        return of(items, Action.Init);
    }

    public static <T> ListResult<T> of(List<T> items, Action action) {
        return new ListResult<>(items, action, 0, 0);
    }

    public static <T> ListResult<T> empty() {
        return of(new ArrayList<>());
    }

    public static <T> ListResult<T> changed(List<T> items, int start, int count) {
        return new ListResult<>(items, Action.Changed, start, count);
    }

    public Action getAction() {
        return action;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }
}
