/*
 * Splash variant that shows startup progress. After the base initialization it observes the view
 * model's progress to fill a progress bar. It picks a newer splash layout for themes other than
 * Normal and Formuler unless the classic layout is active.
 */
package com.belmetra.longanone.module.startup.view;

import android.view.View;

import com.belmetra.lib.ui.progressbar.ProgressBar;
import com.belmetra.longanone.common.DeviceHelper;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;

public class StalkerSplashActivity extends SplashActivityBase {
    protected ProgressBar progressBar;

    private void updateProgress(Integer value)   {
        // Progress starts at 0, so the bar stays hidden until the first positive value. The null
        // check covers layouts without a progress_bar view.
        if(value > 0 && progressBar != null)  {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(value);
        }
    }

    @Override
    protected void initialize() {
        super.initialize();
        progressBar = findViewById(R.id.progress_bar);
        viewModel.getProgress().observe(this, v -> updateProgress(v));
    }

    @Override
    protected int getLayoutId() {
        if(DeviceHelper.isClassicLayout())    {
            return super.getLayoutId();
        }

        if (themeStyle != ThemeStyle.Normal && themeStyle != ThemeStyle.Formuler) {
            return R.layout.new_splash_stalker;
        }

        return super.getLayoutId();
    }
}
