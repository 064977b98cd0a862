/*
 * Runs a search screen with a text field, voice input and a VOD result grid, all driven by
 * GlobalSearchViewModel. initViews inflates the binding, attaches the view model, starts the
 * search session, wires the input and observers, and then looks up the grid fragment that key
 * handling reads. Typed text reaches viewModel.onQueryChanged unless the view model reports it is
 * updating the query. The keyboard's search action and the clear button run a search, while the
 * search key and search button start voice input. Progress values from the view model pulse the
 * search icon, and handleKeyEvent maps remote keys to focus moves, paging and stopping voice
 * input.
 */
package com.belmetra.longanone.module.main.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.longanone.binding.GlobalSearchBinding;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.module.main.viewmodel.GlobalSearchViewModel;
import com.belmetra.longanone.module.vod.view.VodGridFragment;
import com.belmetra.longanone.stalker_pure.R;

public class GlobalSearchActivity extends BaseSearchActivity {
    protected GlobalSearchViewModel viewModel;
    protected GlobalSearchBinding binding;
    protected VodGridFragment videoGrid;
    /**
     * Starting at -1 makes the first pulse's elapsed time large, so it is never throttled.
     */
    protected long lastZoomTime = -1;

    @Override
    protected void initViews() {
        binding = GlobalSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
        binding.clearButton.setOnClickListener(this::onClearButtonClicked);
        viewModel.initSearch();
        setupSearchInput();
        observeViewModel();
        // handleKeyEvent reads this fragment's selected position when Up is pressed.
        videoGrid = (VodGridFragment) getSupportFragmentManager().findFragmentById(R.id.video_grid);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action hides the keyboard and runs viewModel.search() through
        // submitQuery.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ThemeUtil.hideKeyboard(v);
            submitQuery();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                startVoiceSearch();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up moves focus back to the input only when the grid selection is below the column
                // count; otherwise the grid handles Up.
                if (binding.resultGrid.hasFocus() && videoGrid.getSelectedPosition() < viewModel.getColumnCount()) {
                    binding.searchInput.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down in the grid asks for more results but still returns false, so the grid
                // moves the selection too. Outside the grid, Down is swallowed while loading.
                if (binding.resultGrid.hasFocus()) {
                    viewModel.loadMore();
                } else if (ValueUtil.isTrue(viewModel.getLoading()))
                    return true;
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back stops a running search and consumes the key; otherwise the default back
                // handling runs.
                if (viewModel.isSearchRunning()) {
                    viewModel.stopSearch();
                    return true;
                }
                break;
        }
        // Unhandled keys return false so the caller can process them.
        return false;
    }

    @Override
    public GlobalSearchViewModel createViewModel() {
        return new ViewModelProvider(this).get(GlobalSearchViewModel.class);
    }

    /**
     * Runs viewModel.search(). Both the clear button and the keyboard search action come here.
     */
    protected void submitQuery() {
        viewModel.search();
    }

    private void onClearButtonClicked(View v) {
        submitQuery();
    }

    private void onSearchButtonClicked(View v) {
        startVoiceSearch();
    }

    protected void setupSearchInput() {
        binding.searchInput.requestFocus();
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while the view model reports it is updating the query do not trigger
                // onQueryChanged.
                if (ValueUtil.isTrue(viewModel.isUpdatingQuery()))
                    return;
                viewModel.onQueryChanged();
            }
        });

        binding.searchInput.setOnEditorActionListener(this::onEditorAction);
    }

    protected void observeViewModel() {
        viewModel.getProgress().observe(this, this::onZoomChanged);
        binding.searchButton.setOnClickListener(this::onSearchButtonClicked);
        // Voice input starts on its own only when isVoiceSearchRequested(false) is true.
        if (!isVoiceSearchRequested(false)) {
            return;
        }

        // Posting on the input view runs the start 100 ms later through its message queue rather
        // than during setup.
        binding.searchInput.postDelayed(this::startVoiceSearch, 100);
    }

    private void onZoomChanged(Float zoom) {
        long now = System.currentTimeMillis();
        boolean searchRunning = viewModel.isSearchRunning();
        // Limits icon pulses to one every 100 ms while voice input is active. Resets to scale 1
        // are never throttled.
        if ((now - lastZoomTime) < 100 && searchRunning) {
            return;
        }

        if (searchRunning) {
            lastZoomTime = now;
            // For example, a zoom of 10 gives a scale of 1 + 10 × 0.02 = 1.2.
            float scale = 1 + zoom * 0.02f;
            ViewAnimator.scaleTo(binding.searchIcon, scale, 90);
        } else {
            ViewAnimator.scaleTo(binding.searchIcon, 1, 90);
        }
    }

    /**
     * Hides the keyboard and starts voice input.
     */
    protected void startVoiceSearch() {
        ThemeUtil.hideKeyboard(binding.searchInput);
        viewModel.startSearch();
    }
}
