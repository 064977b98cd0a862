// Stand-in for the maker's library: one loaded page of a paged list.
package com.belmetra.lib.ui.recyclerview.paging;

import java.util.List;

public class ListResult<T> extends com.belmetra.lib.ui.recyclerview.model.ListResult<T> {
    public ListResult(List<T> items) {
        super(items);
    }
}
