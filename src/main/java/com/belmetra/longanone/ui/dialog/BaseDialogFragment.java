/*
 * Base for full-screen dialog fragments: it injects dependencies on attach, picks a theme on
 * create, sizes and animates the window on view creation, and listens for AppEvents only while
 * resumed. Subclasses hook in through onDialogKey, onViewReady and onDataReady. By default, a
 * CloseCurrentDialogFragment event closes the dialog.
 */
package com.belmetra.longanone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.di.Injector;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.settings.SettingsPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseDialogFragment extends DialogFragment {

    protected org.greenrobot.eventbus.EventBus eventBus;

    protected ISettings settings;

    protected final SettingsPresenter presenter = new SettingsPresenter();
    protected boolean transparent;

    public BaseDialogFragment() {
        // With no argument, the dialog uses the transparent style.
        this(true);
    }

    public BaseDialogFragment(boolean transparent) {
        this.transparent = transparent;
    }

    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // false leaves the key unconsumed, so the dialog's default key handling, such as Back
        // closing it, still applies.
        return false;
    }

    protected void onViewReady() {
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so eventBus and settings are set by the time
        // onCreate calls applyDialogStyle.
        Injector.inject(this);
        super.onAttach(context);
    }

    protected void onDataReady() {
    }

    @Override
    public void onPause() {
        // Paired with register in onResume, so events arrive only while the fragment is resumed.
        eventBus.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.getAttributes().windowAnimations = R.style.anim_fragment_dialog;
            // The window fills the screen in both directions, whatever size the layout itself asks
            // for.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setOnKeyListener(this::onDialogKey);
        }
        // onViewReady always runs before onDataReady, and both run after the window is configured.
        onViewReady();
        onDataReady();
    }

    protected void handleAppEvent(AppEvent appEvent) {
        // Only CloseCurrentDialogFragment is handled, and only while isAdded() holds.
        if (appEvent.getActionType() == ActionType.CloseCurrentDialogFragment) {
            if (isAdded()) {
                dismiss();
            }
        }
    }

    protected void applyDialogStyle() {
        setStyle(STYLE_NO_TITLE, transparent ? R.style.transparent :
                ThemeStyle.resolveForSettings(settings).getThemeRes());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent appEvent) {
        handleAppEvent(appEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyDialogStyle();
    }

}
