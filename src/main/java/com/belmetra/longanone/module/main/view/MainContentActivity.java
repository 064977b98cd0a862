/*
 * Hosts MainContentFragment and routes remote input to it. initViews adds the fragment, inflates
 * the binding and observes network availability, showing a toast when the connection drops.
 * registerActionHandlers maps the color keys to live TV and to the movie and series sections.
 * Because a method reference on a null receiver throws, contentFragment must already be set when
 * that happens. dispatchKeyEvent gives color keys first claim, drops closely spaced key-downs, and
 * opens global search on the search key. A sticky ScrollTargetEvent focuses the matching section.
 */
package com.belmetra.longanone.module.main.view;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.longanone.binding.MainContentBinding;
import com.belmetra.longanone.common.FragmentHelper;
import com.belmetra.longanone.feature.home.event.ScrollTargetEvent;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainContentActivity extends BaseContentActivity {

    protected MainContentFragment contentFragment;
    protected MainContentViewModel viewModel;
    protected MainContentBinding binding;
    protected ActivityTracker navigator;
    protected long lastKeyTime = 0;
    protected long keyDebounceMs = 75;

    @Override
    protected void applyTheme() {
        setTheme(themeManager.getThemeResId());
    }

    @Override
    protected void initViews() {
        contentFragment = new MainContentFragment();
        FragmentHelper.addFragment(this, com.belmetra.lib.commons.webapi.R.id.container, contentFragment);
        binding = MainContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(MainContentViewModel.class);
        binding.setViewModel(viewModel);

        viewModel.getNetworkAvailable().observe(this, this::onNetworkStateChanged);
    }

    @Override
    protected void registerActionHandlers() {
        colorKeyManager.disable(RemoteKey.Blue_Radio);
        colorKeyManager.register(RemoteKey.Red_LiveTV, navigator::openLiveTv);
        colorKeyManager.register(RemoteKey.Green_Movie, contentFragment::focusMovieSection);
        colorKeyManager.register(RemoteKey.Yellow_Series, contentFragment::focusSeriesSection);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        if (ev.getAction() == KeyEvent.ACTION_DOWN) {
            // Color keys are checked before the debounce, so they are never dropped by it.
            if (colorKeyManager.handle(ev.getKeyCode())) {
                return true;
            }
            long now = System.currentTimeMillis();
            // Only key-downs are debounced. For example, a key at 1000 ms is accepted and one at
            // 1060 ms is dropped (60 ≤ 75); dropped keys leave lastKeyTime unchanged, so a key at
            // 1080 ms passes.
            if (now - lastKeyTime <= keyDebounceMs)
                return true;
            lastKeyTime = now;
        }

        // This switch sees both down and up events that got past the checks above.
        switch (ev.getKeyCode()) {
            case KeyEvent.KEYCODE_SEARCH:
                navigator.openGlobalSearch(true);
                return true;
        }

        return super.dispatchKeyEvent(ev);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleScrollEvent(ScrollTargetEvent event) {
        ActivityTracker.removeStickyEvent(event);

        // Event types other than Movie and Series are ignored.
        switch (event.getVodType()) {
            case Movie:
                contentFragment.focusMovieSection();
                break;

            case Series:
                contentFragment.focusSeriesSection();
                break;
        }
    }

    private void onNetworkStateChanged(Boolean hasNetConnection) {
        // True means connected and shows nothing; false shows the disconnect toast.
        if (hasNetConnection)
            return;
        navigator.showToast(R.string.network_disconnect);
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the navigator instead of the default activity finish.
        navigator.back();
    }
}
