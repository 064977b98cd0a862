// Stand-in for the maker's library: implemented by the application to hand out its component.
package com.belmetra.lib.commons.mga;

public interface AppComponentProvider {
    AppComponent getAppComponent();
}
