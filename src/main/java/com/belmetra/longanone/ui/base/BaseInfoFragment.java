package com.belmetra.longanone.ui.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.di.ViewModelFactory;
import com.belmetra.longanone.support.core.component.ComponentProvider;

/**
 * Base of the IPTV screen's embedded fragments: the info bar and the category, channel and
 * programme panels. Their fields are injected on attach.
 */
public class BaseInfoFragment extends Fragment {
    @Override
    public void onAttach(Context context) {
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelFactory((ComponentProvider) requireActivity().getApplication());
    }
}
