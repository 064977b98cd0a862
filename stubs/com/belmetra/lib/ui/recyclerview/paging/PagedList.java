// Stand-in for the maker's library: the items of a paged list loaded so far.
package com.belmetra.lib.ui.recyclerview.paging;

import com.belmetra.lib.ui.recyclerview.model.ListResult;

import java.util.List;

public class PagedList<T> extends ListResult<T> {
    public PagedList(List<T> items) {
        super(items);
    }
}
