/*
 * Adds a fragment into a container of an activity in one committed transaction.
 */
package com.belmetra.longanone.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentHelper {

    /**
     * The transaction is committed, so it runs once the activity's views exist; this may be
     * called before setContentView.
     */
    public static void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        // commit throws IllegalStateException if the activity has already saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }
}
