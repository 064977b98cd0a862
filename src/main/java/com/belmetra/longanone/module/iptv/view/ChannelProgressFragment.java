/*
 * Adds a program progress bar to the channel info overlay and feeds it from the view model's EPG
 * progress values.
 */
package com.belmetra.longanone.module.iptv.view;

import android.view.View;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.longanone.stalker_pure.R;

public class ChannelProgressFragment extends ChannelInfoFragment{

    protected NumberProgressBar progressBar;

    private void updateProgress(Integer progress) {
        progressBar.setProgress(progress);
    }

    @Override
    protected void initViews() {
        super.initViews();
        View contentView = binding.getRoot();
        // Layouts without a program_progress view skip the observer, so updateProgress never runs
        // with a null bar.
        if((progressBar = contentView.findViewById(R.id.program_progress)) == null){
            return;
        }
        // This observer uses the fragment as lifecycle owner, not the view lifecycle owner used by
        // the parent's observer.
        viewModel.getEpgProgress().observe(this, this::updateProgress);
    }
}
