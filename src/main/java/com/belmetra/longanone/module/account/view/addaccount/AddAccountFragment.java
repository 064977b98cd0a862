/*
 * Puts an AccountFormFragment, as a child fragment, into the container of its dialog layout. When
 * the dialog is dismissed, it passes the event on to its activity, but only if that activity
 * implements OnDismissListener and is neither finishing nor being recreated.
 */
package com.belmetra.longanone.module.account.view.addaccount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.belmetra.longanone.dialog.BaseDialogFragment;
import com.belmetra.longanone.module.account.view.AccountFormFragment;
import com.belmetra.longanone.stalker_pure.R;

/**
 * The account form in a dialog. The form closes it once the account is saved; an activity that
 * listens for dismissals then learns that its accounts may have changed.
 */
public class AddAccountFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.account_manager_add_account_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    protected void initViews() {
        // After recreation the child fragment manager restores the earlier form into the
        // container, so adding another would stack two forms.
        if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.container, new AccountFormFragment()).commit();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dialog closed because its activity goes away is not reported.
        FragmentActivity activity = getActivity();
        // For example, rotating the screen dismisses the dialog during recreation, but the
        // activity is not told, so it does not treat the form as closed.
        if (activity instanceof DialogInterface.OnDismissListener && !activity.isFinishing()
                && !activity.isChangingConfigurations()) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }
}
