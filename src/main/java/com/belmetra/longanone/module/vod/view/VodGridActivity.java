/*
 * Hosts the VOD grid: initialize() binds the layout and the view model, then hands the VodCategory
 * extra to the view model and closes when there is none. It also serves as VodGridFragment.Host,
 * so the grid fragment receives the same activity-scoped view model through createViewModel().
 */
package com.belmetra.longanone.module.vod.view;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.longanone.binding.VodGridBase;
import com.belmetra.longanone.module.vod.viewmodel.VodGridViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.core.HostActivity;

/**
 * The vods of one category in a grid, page by page. Without a category it closes.
 */
public class VodGridActivity extends HostActivity implements VodGridFragment.Host {
    protected VodGridBase binding;
    protected VodGridViewModel viewModel;

    @Override
    protected void initialize() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.vod_grid_activity, null, false);
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        viewModel = createViewModel();
        binding.setViewModel(viewModel);

        // Read after the binding and view model are set, so an early finish() still leaves a fully
        // bound layout.
        VodCategory category = (VodCategory) getIntent().getSerializableExtra("EXTRA_SERIALIZABLE");
        if (category == null) {
            finish();
            return;
        }
        viewModel.setCategory(category);
    }

    /**
     * A ViewModelProvider scoped to this activity returns the same instance on every call, so the
     * activity and the grid fragment share one state.
     */
    @Override
    public VodGridViewModel createViewModel() {
        return new ViewModelProvider(this).get(VodGridViewModel.class);
    }
}
