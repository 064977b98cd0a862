// Stand-in for the maker's library: a callback with no arguments.
package com.belmetra.lib.commons.future;

public interface Callback {
    void call();
}
