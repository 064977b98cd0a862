/*
 * Holds the settings and repository for subclasses to use. It adds no behaviour of its own, only
 * the two fields set by the constructor.
 */
package com.belmetra.longanone.support.integration.mga;

import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.mga.IMgaDelegate;
import com.belmetra.lib.commons.settings.ISettings;

/**
 * What the management service is given to act on the app's settings and accounts.
 */
public class MgaDelegate implements IMgaDelegate {
    protected final ISettings settings;
    protected final IRepository repository;

    public MgaDelegate(ISettings settings, IRepository repository) {
        this.settings = settings;
        this.repository = repository;
    }
}
