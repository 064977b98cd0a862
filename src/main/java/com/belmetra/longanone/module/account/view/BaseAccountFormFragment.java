package com.belmetra.longanone.module.account.view;

import androidx.fragment.app.Fragment;

/**
 * Base of the account form. The form shares its view model with the activity that hosts it, which
 * builds it with its constructor arguments.
 */
public class BaseAccountFormFragment extends Fragment {
}
