/*
 * Adds to the app's view model factory a method that hands an activity and all its fragments one
 * shared live TV view model. The radio screen gets the radio kind of it.
 */
package com.belmetra.longanone.module.iptv.viewmodel;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.module.radio.view.RadioActivity;
import com.belmetra.longanone.module.radio.viewmodel.RadioViewModel;
import com.belmetra.longanone.support.core.component.ComponentProvider;

/**
 * The app's view model factory, which also hands the IPTV screens their shared view model.
 */
public class IptvViewModelFactory extends ViewModelFactory {
    public IptvViewModelFactory(ComponentProvider provider) {
        super(provider);
    }

    /**
     * The activity and its fragments share one view model, the Stalker one of this app; the radio
     * screen's plays radio.
     */
    public IptvViewModel create(FragmentActivity owner) {
        // Any owner that is not a RadioActivity gets the Stalker type, including other IPTV
        // activities.
        Class<? extends StalkerIptvViewModel> type = owner instanceof RadioActivity ? RadioViewModel.class : StalkerIptvViewModel.class;
        // The provider is scoped to the activity's store, so a fragment that passes its activity
        // gets the same instance. This factory builds that instance on the first call.
        return new ViewModelProvider(owner, this).get(type);
    }
}
