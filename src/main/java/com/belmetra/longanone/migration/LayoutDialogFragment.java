/*
 * A DialogFragment that inflates the layout resource given to its constructor and runs injection
 * when it attaches.
 */
package com.belmetra.longanone.migration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.di.Injector;

/**
 * A dialog that shows one layout. Its fields are injected when it is attached.
 */
public class LayoutDialogFragment extends DialogFragment {
    private final int layoutRes;

    public LayoutDialogFragment(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected fields are set for every later
        // lifecycle step.
        Injector.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the dialog adds the returned view itself.
        return inflater.inflate(layoutRes, container, false);
    }
}
