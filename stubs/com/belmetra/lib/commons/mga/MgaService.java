// Stand-in for the maker's library: the app's link to the maker's management server (web add,
// account push). That server can't be had, so this service only holds what it was built with.
package com.belmetra.lib.commons.mga;

import android.content.Context;

public class MgaService {
    private final Context context;
    private final String appIdentity;
    private final MgaBuilder settings;

    MgaService(Context context, String appIdentity, MgaBuilder settings) {
        this.context = context;
        this.appIdentity = appIdentity;
        this.settings = settings;
    }
}
