package com.belmetra.longanone.ui.core.ask;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * Asks whether to exit the application; OK closes all of its screens.
 */
public class AskDialogFragment extends DialogFragment {

    /**
     * cancelable: whether back closes the question without an answer.
     */
    public AskDialogFragment(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.exit)
                .setMessage(R.string.exit_app)
                .setPositiveButton(R.string.ok, (dialog, which) -> ((HostActivity) requireActivity()).exitApp())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
