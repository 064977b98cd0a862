/*
 * Runs a D-pad driven search screen for video-on-demand titles. Typing in the search box is
 * debounced into keyword changes on VodSearchViewModel, and each result list it publishes fills a
 * grid of cards whose clicks open the detail page. Key-downs pass through dispatchKeyEvent to
 * whichever of two handlers owns focus, the search box or the grid, and each handler hands over by
 * swapping keyHandler. A focus mover counts moves in scrollingDepth so keys are swallowed
 * mid-move, and moving down near the end of the grid asks the view model for more results.
 * initView must run first, because everything else reads the binding and viewModel it creates.
 */
package com.belmetra.longanone.module.vod.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIFocusMover;
import com.belmetra.lib.ui.recyclerview.UIGridLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.module.vod.viewmodel.VodSearchViewModel;
import com.belmetra.longanone.binding.VodSearchBindingBase;
import com.belmetra.longanone.vod.list.VodCardAdapter;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import java.util.List;
import java.util.function.Function;

import static java.lang.Boolean.TRUE;

public class VodSearchActivity extends BaseVodActivity {
    ISettings settings;
    ActivityTracker navigator;
    protected VodCardAdapter adapter;
    /**
     * Starts at -1 so that the first progress update during a search always passes the 100 ms
     * throttle in onFocusZoom.
     */
    protected long lastZoomTime = -1L;
    private int columnCount;
    private VodSearchBindingBase binding;
    private VodSearchViewModel viewModel;

    /**
     * Holds either searchBoxKeyHandler or gridKeyHandler. It stays null when initView returns
     * early on a missing type argument, and dispatchKeyEvent then leaves keys to the default
     * handling.
     */
    private Function<KeyEvent, Boolean> keyHandler;

    private void onSearchButtonClick(View v) {
        performSearch();
    }

    private void openVodDetail(UIViewHolder<Vod> viewHolder) {
        Vod vod = viewHolder.getData();
        navigator.openVodDetail(vod, SpecialVodCategoryId.ALL.getId());
    }

    /**
     * Only the keyboard's search action triggers an immediate keyword change; returning false for
     * other actions lets the TextView apply its default behaviour.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ThemeUtil.hideKeyboard(v);
            viewModel.onKeywordChanged();
            return true;
        }
        return false;
    }

    /**
     * Number of rows left below the focused one under which moving down asks the view model for
     * more results; see GridKeyHandler.
     */
    private final int loadThreshold = 6;
    private final int firstPage = 1;
    /**
     * Bound to the main looper, so handleSearchMessage can touch the view model directly. Message
     * what 1 is the debounced keyword change posted by the text watcher.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleSearchMessage);

    /**
     * scrollingDepth counts focus moves that have started but not yet ended; while it is above
     * zero, dispatchKeyEvent consumes every key-down.
     */
    private void onFocusMoveStarted(UIRecyclerView list) {
        scrollingDepth++;
    }

    private void onFocusMoveEnded(UIRecyclerView list) {
        scrollingDepth--;
    }

    /**
     * Assumes items begins with the entries already shown, so only the tail is announced as
     * inserted. With 20 shown and 30 received, positions 20 to 29 are inserted and the first 20
     * are not rebound.
     */
    private void appendItems(List<Vod> items) {
        final int start = adapter.getItemCount();
        final int size = items.size() - adapter.getItemCount();
        adapter.setItems(items);
        adapter.notifyItemRangeInserted(start, size);
    }

    /**
     * A null or empty result stops any scroll and clears the grid at once. Otherwise focus
     * tracking is reset, and the append is posted so that it runs on a later main-thread turn
     * rather than inside the observer callback.
     */
    private void onSearchResults(UIRecyclerView list, List<Vod> items) {
        if (ValueUtil.isListEmpty(items)) {
            list.stopScroll();
            adapter.clear();
            return;
        }

        focusManager.reset(list);
        list.post(() -> appendItems(items));
    }

    private void onFocusZoom(Float progress) {
        long now = System.currentTimeMillis();
        boolean searchRunning = viewModel.isSearchRunning();
        // At most one scale update every 100 ms while a search is running, and lastZoomTime only
        // moves then. The reset to scale 1 is never throttled.
        if (now - lastZoomTime < 100 && searchRunning) return;

        if (searchRunning) {
            lastZoomTime = now;
            // Progress 0.5 gives a scale of 1 + 0.5 × 0.02 = 1.01.
            float amount = 1 + progress * 0.02f;
            ViewAnimator.scaleView(binding.zoomTarget, amount, 90);
        } else {
            ViewAnimator.scaleView(binding.zoomTarget, 1, 90);
        }
    }

    private final UIFocusMover focusManager = new UIFocusMover();

    protected void onItemFocusChanged(UIViewHolder<Vod> viewHolder, boolean hasFocus) {
        ViewAnimator.scaleItem(viewHolder.itemView, 1.1f, hasFocus);
    }

    protected void onItemClick(UIViewHolder<Vod> viewHolder) {
        openVodDetail(viewHolder);
    }

    @SuppressLint("CheckResult")
    protected void setupResults() {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.video_big_item_bg);

        // 焦点移动期间屏蔽按键
        focusManager.setOnStartListener(this::onFocusMoveStarted);
        focusManager.setOnEndListener(this::onFocusMoveEnded);

        // 初始化适配器
        UIRecyclerView list = binding.resultsGrid;
        adapter = new VodCardAdapter(options);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemFocusChangeListener(this::onItemFocusChanged);
        list.setAdapter(adapter);

        // 初始化布局管理器
        UIGridLayoutManager layoutManager = new UIGridLayoutManager(this, columnCount);
        list.setLayoutManager(layoutManager);

        list.enableFocusMemory();

        // Observing only after the adapter and layout manager are attached means onSearchResults
        // always finds both set.
        viewModel.getResultsLiveData().observe(this, items -> onSearchResults(list, items));
    }

    protected void setupListeners() {
        // init runs before the progress observer is attached and before any auto-started search.
        viewModel.init();

        viewModel.getProgressLiveData().observe(this, this::onFocusZoom);

        binding.searchButton.setOnClickListener(this::onSearchButtonClick);

        // When isAutoStart reports true, performSearch is posted on the input view to run 100 ms
        // later rather than inside initView.
        if (!isAutoStart(false)) return;

        binding.searchInput.postDelayed(this::performSearch, 100);
    }

    /**
     * Shared by the search button, the search key and auto start. It hides the keyboard before the
     * view model begins.
     */
    protected void performSearch() {
        ThemeUtil.hideKeyboard(binding.searchInput);
        viewModel.startListening();
    }

    private int scrollingDepth = 0;

    @Override
    protected void initView() {
        binding = VodSearchBindingBase.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);

        viewModel = new ViewModelProvider(this).get(VodSearchViewModel.class);
        binding.setViewModel(viewModel);

        // The column count is fixed once here and reused both by the layout manager and by the row
        // arithmetic in GridKeyHandler.
        columnCount = viewModel.getMaxDisplayCount();

        String type = getTypeArg();
        // Without a type argument the screen stays bare: no listeners, no results grid and a null
        // keyHandler. valueOf throws on a name that is not a VodType constant.
        if (type == null) return;
        VodType vodType = VodType.valueOf(type);

        binding.searchInput.requestFocus();
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending message and schedules a new one, so the keyword
                // change fires only once typing pauses for 500 ms.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        viewModel.setVodType(vodType);
        viewModel.setCategory((VodCategory) getCategoryArg());

        // The adapter from setupResults is read by both key handlers, and keyHandler is set to
        // match the search box that has just requested focus, all before listeners can start a
        // search.
        setupResults();
        keyHandler = searchBoxKeyHandler;
        setupListeners();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-ups always take the default path and only key-downs are routed, so each press is
        // handled once.
        if (event.getAction() == KeyEvent.ACTION_UP) return super.dispatchKeyEvent(event);
        // Swallows input while a focus move is in progress, so presses cannot stack up mid-move.
        if (scrollingDepth > 0) return true;
        if (keyHandler == null) return super.dispatchKeyEvent(event);

        int keyCode = event.getKeyCode();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return keyHandler.apply(event);
            case KeyEvent.KEYCODE_SEARCH:
                performSearch();
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back first stops a running search; only when no search runs does it fall through
                // to the default back handling.
                if (viewModel.isSearchRunning()) {
                    viewModel.stopListening();
                    return true;
                }
                break;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true for every message, so the Handler never falls back to its own handleMessage.
     */
    public boolean handleSearchMessage(Message message) {
        if (message.what == 1) viewModel.onKeywordChanged();
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending debounced keyword change so that it cannot fire after the screen stops.
        handler.removeCallbacksAndMessages(null);
    }

    class GridKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView list = binding.resultsGrid;
            // Read before any move, so index is the position the key press starts from.
            int index = list.getLastFocusPosition();

            UIGridLayoutManager layoutManager = (UIGridLayoutManager) list.getLayoutManager();
            if (layoutManager == null) return TRUE;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    focusManager.move(list, UIFocusMover.Direction.Left);
                    return TRUE;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    focusManager.move(list, UIFocusMover.Direction.Right);
                    return TRUE;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Indices below columnCount lie on the top row, so moving up from there
                    // returns focus to the search box.
                    if (index < columnCount) {
                        keyHandler = searchBoxKeyHandler;
                        binding.searchInput.requestFocus();
                    } else {
                        focusManager.move(list, UIFocusMover.Direction.Up);
                    }
                    return TRUE;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    focusManager.move(list, UIFocusMover.Direction.Down);
                    // Worked numbers: 50 items in 5 columns give totalRows (49 / 5) + 1 = 10. From
                    // index 22, lastRowIndex is 22 / 5 + 1 = 5 and leftRows is 5, which is below
                    // loadThreshold 6, so more results are requested.
                    int totalRows = (layoutManager.getItemCount() - 1) / columnCount + 1;
                    int lastRowIndex = index / columnCount + 1;
                    int leftRows = totalRows - lastRowIndex;

                    if (leftRows < loadThreshold) viewModel.searchIfNeeded();
                    return TRUE;
                default:
                    // VodSearchActivity.super skips this class's dispatchKeyEvent, so the call
                    // does not loop back into the handler.
                    return VodSearchActivity.super.dispatchKeyEvent(event);
            }
        }
    }

    /**
     * Handles D-pad keys while the search box has focus. Up is consumed, down hands focus to the
     * grid only when it has items, and left and right keep their default editing behaviour.
     */
    class SearchBoxKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (adapter.getItemCount() == 0) break;
                    keyHandler = gridKeyHandler;
                    binding.resultsGrid.requestFocus();
                    break;
                default:
                    return VodSearchActivity.super.dispatchKeyEvent(event);
            }
            return TRUE;
        }
    }

    private final SearchBoxKeyHandler searchBoxKeyHandler = new SearchBoxKeyHandler();
    private final GridKeyHandler gridKeyHandler = new GridKeyHandler();
}
