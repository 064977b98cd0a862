package com.belmetra.longanone.module.account.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.ui.recyclerview.ItemViewHolder;
import com.belmetra.longanone.binding.BaseAccountBinding;
import com.belmetra.longanone.common.SimpleAnimationListener;
import com.belmetra.longanone.module.account.viewmodel.AccountFormViewModel;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.adapter.AccountOption;
import com.belmetra.longanone.ui.account.adapter.AccountOptionAdapter;

/**
 * Login form fragment. The login fields slide in or out as the view model's requireLogin value
 * changes.
 */
public class AccountFormFragment extends BaseAccountFormFragment {
    protected AccountFormViewModel viewModel;
    protected BaseAccountBinding binding;

    protected AccountOptionAdapter adapter;
    protected Animation showAnimation;
    protected Animation hideAnimation;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = BaseAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is set up before the view model is created and attached. bindViewModel needs
        // both the binding views and viewModel.
        binding.setLifecycleOwner(this);
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
        bindViewModel();
    }

    protected AccountFormViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(AccountFormViewModel.class);
    }

    protected void bindViewModel() {
        viewModel.getRequireLogin().observe(getViewLifecycleOwner(), this::onVisibilityChanged);

        binding.protocolSwitch.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));

        // Animation.
        showAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_drop_down);
        hideAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_drop_up);
        // The layout is only set to GONE once the hide animation ends, so it stays visible while
        // sliding up.
        hideAnimation.setAnimationListener(new SimpleAnimationListener() {
            @Override public void onAnimationEnd(Animation animation) {
                binding.loginLayout.setVisibility(View.GONE);
            }
        });

        adapter = new AccountOptionAdapter();
        adapter.setOnItemClickListener(item -> onItemClick(item));
        binding.optionList.setAdapter(adapter);
        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::submit);
    }

    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Down and repeat events act and up events are ignored, so a held left or right key keeps
        // switching protocols.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                viewModel.goBack();
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                viewModel.previousProtocol();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                viewModel.nextProtocol();
                return true;
        }
        // Other keys are left to the default handling.
        return false;
    }

    protected void onVisibilityChanged(boolean visible) {
        View layout = binding.loginLayout;
        if (visible) {
            // The layout is made visible first, so the show animation has something to draw.
            layout.setVisibility(View.VISIBLE);
            layout.startAnimation(showAnimation);
        } else {
            layout.startAnimation(hideAnimation);
        }
    }

    private void onItemClick(ItemViewHolder item) {
        // Items from this adapter are always treated as AccountOption.
        AccountOption data = (AccountOption) item.getItem();
        viewModel.onItemAction(data.getField());
    }
}
