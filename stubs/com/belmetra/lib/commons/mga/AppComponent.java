// Stand-in for the maker's library: the application's component, as the library sees it.
package com.belmetra.lib.commons.mga;

public interface AppComponent {
}
