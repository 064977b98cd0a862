// Stand-in for the maker's library: the items of a paged list loaded so far, handed on as a ListResult.
package com.belmetra.lib.ui.recyclerview.paging;

import java.util.List;

public class PagedList<T> extends ListResult<T> {
    public PagedList(List<T> items) {
        super(items);
    }
}
