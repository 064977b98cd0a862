/*
 * Binds a TvChannel into a data-binding row. When the row's layout has a program_progress bar, it
 * also shows how far the current program has run.
 */
package com.belmetra.longanone.iptv;

import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.BindingViewHolder;
import com.belmetra.longanone.stalker_pure.R;

public class TvChannelViewHolder extends BindingViewHolder<ViewDataBinding, TvChannel> {
    protected final NumberProgressBar progressBar;

    public TvChannelViewHolder(ViewDataBinding binding) {
        super(binding);
        progressBar = binding.getRoot().findViewById(R.id.program_progress);
    }

    @Override
    public void bind(TvChannel data) {
        super.bind(data);
        // 2 is the generated data binding variable id for the channel
        binding.setVariable(2, data);

        // The bar is null when the inflated layout has no program_progress view, and then no
        // progress is shown.
        if (progressBar != null) {
            // Resetting to 0 first keeps a recycled row from showing the previous channel's
            // progress when this channel has no current EPG entry.
            progressBar.setProgress(0);
            if (data.currentEpg != null) {
                progressBar.setProgress(data.currentEpg.calProcess());
            }
        }

        // Applies the new variable right away instead of on the next frame, so the row is measured
        // with this channel's data.
        binding.executePendingBindings();
    }
}
