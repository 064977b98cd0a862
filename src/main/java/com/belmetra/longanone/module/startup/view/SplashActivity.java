/*
 * Splash screen activity. On initialize it posts an OpenApp event, inflates the layout from
 * getLayoutId and starts the view model from createViewModel; subclasses can override both hooks.
 * Back and Escape do not close the screen but ask the view model to cancel startup.
 */
package com.belmetra.longanone.module.startup.view;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.module.startup.viewmodel.SplashViewModel;
import com.belmetra.longanone.stalker_pure.R;

public class SplashActivity extends StartupActivityBase {
    protected SplashViewModel viewModel;

    @Override
    protected void initialize() {
        eventBus.post(AppEvent.create(ActionType.OpenApp));
        setContentView(getLayoutId());
        viewModel = createViewModel();
        viewModel.start();
    }

    protected SplashViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplashViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back cancels startup instead of finishing the activity.
        viewModel.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                viewModel.cancel();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleStart();
    }

    protected int getLayoutId() {
        return R.layout.splash_stalker;
    }
}
