/*
 * Shows one video-on-demand title with an info panel, a season fragment and a recommended list,
 * and drives all three from a remote's D-pad. dispatchKeyEvent passes arrow presses to whichever
 * of three handler objects is stored in keyHandler. Each handler moves focus, scrolls the scroll
 * view or animates the info panel, and points keyHandler at the next section when the user moves
 * past its edge. The handlers share seasonRowIndex and inputLockCount: each lock taken before a
 * scroll or animation is released by a delayed callback, and keys are dropped while any lock is
 * held. initContent must run first, since every handler reaches views through binding and data
 * through viewModel.
 */
package com.belmetra.longanone.module.vod.view;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.cherry.api.entiy.VodSeason;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.binding.RecommendBinding;
import com.belmetra.longanone.binding.VodDetailBinding3Base;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.vod.list.VodCardAdapter;
import com.belmetra.longanone.vod.list.VodCardViewHolder;

import java.util.List;
import java.util.function.Function;

public class VodDetailActivity extends BaseDetailActivity {
    /**
     * Length of the info panel's translations and most fades, and the delay before scroll
     * callbacks and focus requests run.
     */
    private static final long ANIMATION_DURATION = 300L;
    /**
     * Extra wait added to show and hide animations, so their lock is released 330 ms after it was
     * taken, just after the 300 ms animation ends.
     */
    private static final long ANIMATION_BUFFER = 30L;
    /**
     * How long one horizontal season key or one recommend-list key keeps input locked.
     */
    private static final long KEY_INPUT_DELAY = 75L;

    protected VodDetailViewModel viewModel;
    protected VodDetailBinding3Base binding;

    /**
     * These run as field initializers, before initContent. Subclasses can override the factory
     * methods to supply their own handlers. Only the keyHandler reference moves between the three
     * instances; none is rebuilt.
     */
    protected final SeasonKeyHandler seasonHandler = createSeasonHandler();
    protected final InfoKeyHandler infoHandler = createInfoHandler();
    protected final RecommendKeyHandler recommendHandler = createRecommendHandler();

    // Handles D-pad keys for the section that currently has focus.
    protected Function<KeyEvent, Boolean> keyHandler;
    protected View lastFocusView;

    protected VodCardAdapter adapter;

    /**
     * Read from resources in initContent. infoOffset and imageYOffset are the translation targets
     * when the info panel is shown, and moreRowHeight is the scroll step for one season row.
     */
    protected float infoOffset;
    protected float imageYOffset;
    protected int moreRowHeight;

    protected VodType vodType;
    protected VodSeasonFragment seasonFragment;
    // While positive, key events are swallowed so that running scrolls and animations can finish.
    protected int inputLockCount = 0;
    protected RequestOptions imageOptions;
    /**
     * Adapter position of the last opened recommended card, or -1 until a card is clicked.
     */
    protected int selectedVodIndex = -1;
    /**
     * Season row the season keys act on: 0 is the top row and getSeasonCount() - 1 the last. The
     * season and recommend handlers keep it inside that range.
     */
    protected int seasonRowIndex = -1;
    protected long categoryId;

    ActivityTracker navigator;

    @Override
    protected void initContent() {
        // The binding is inflated first because every later step and all key handlers reach views
        // through it.
        setContentView((binding = VodDetailBinding3Base.inflate(getLayoutInflater())).getRoot());
        viewModel = new ViewModelProvider(this).get(VodDetailViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        Vod vod = (Vod) getVodExtra();
        // With no title extra there is nothing to show, so the activity closes before any list,
        // listener or fragment is set up.
        if (vod == null) {
            finish();
            return;
        }

        vodType = vod.vodType;

        // The resolved id is kept because openVodCard passes it on with every recommended title it
        // opens.
        categoryId = resolveCategoryId(SpecialVodCategoryId.ALL.getId());
        viewModel.load(vod, categoryId);
        // Focus starts in the info panel, so its handler takes the first arrow keys.
        keyHandler = infoHandler;

        infoOffset = getResources().getDimension(R.dimen.vod_detail_offset);
        imageYOffset = ThemeUtil.getFloatAttr(this, R.attr.vod_detail_image_y_offset);
        moreRowHeight = (int) getResources().getDimension(R.dimen.vod_detail_more_row_height);

        // Must be set before setupRecommendList, which hands these options to the card adapter.
        imageOptions = new RequestOptions().placeholder(R.drawable.video_big_item_bg);
        setupButtonListeners();
        setupRecommendList();
        setupSeasonFragment(vod);
    }

    protected void setupButtonListeners() {
        binding.infoPanel.playButton.setOnClickListener(this::onPlayClick);
        binding.infoPanel.seasonButton.setOnClickListener(this::onSeasonClick);
        binding.infoPanel.recommendButton.setOnClickListener(this::onRecommendClick);
        binding.infoPanel.favButton.setOnClickListener(this::onFavClick);
    }

    protected void setupRecommendList() {
        RecommendBinding recommendSection = binding.recommendSection;
        UIRecyclerView recycler = recommendSection.recommendList;
        recommendSection.recommendTitle.setText(R.string.recommended);

        recycler.setItemViewCacheSize(20);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recycler.enableFocusMemory();

        adapter = new VodCardAdapter(imageOptions);
        adapter.setFocusListener(this::onCardFocusChanged);
        adapter.setClickListener(this::onCardClicked);
        recycler.setAdapter(adapter);
        // Each new list from the view model resets the recycler's remembered focus to the first
        // card and then replaces the adapter's items.
        viewModel.getRecommendations().observe(this, vods -> onVodsLoaded(recycler, vods));
    }

    protected void setupSeasonFragment(Vod vod) {
        // No fragment is created for a missing title or a non-positive id. seasonFragment then
        // stays null, and SeasonKeyHandler returns false for every key without taking a lock.
        if (vod == null || vod.id <= 0) return;

        seasonFragment = new VodSeasonFragment(vod);
        seasonFragment.setListener(new SeasonFragmentCallbacks.SeasonListener() {
            @Override
            public boolean onScrollUp(int selectedSeasonIndex, VodSeason season) {
                // Returning true marks the move as handled here: the scroll view moves one row,
                // and the episode in the given season row is selected only when the delayed
                // callback runs.
                scrollUpThen(() -> selectAfterScrollUp(selectedSeasonIndex));
                return true;
            }

            @Override
            public boolean onScrollDown(int selectedSeasonIndex, VodSeason season) {
                scrollDownThen(() -> selectAfterScrollDown(selectedSeasonIndex));
                return true;
            }

            @Override
            public void onEpisodeClick(VodSeason season, VodEpisode episode, int position) {
                viewModel.playEpisode(season, episode, position);
            }

            private void selectAfterScrollUp(int selectedSeasonIndex) {
                seasonFragment.selectEpisode(selectedSeasonIndex);
            }

            private void selectAfterScrollDown(int selectedSeasonIndex) {
                seasonFragment.selectEpisode(selectedSeasonIndex);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.season_container, seasonFragment);
        transaction.commit();
    }

    private void onPlayClick(View v) {
        viewModel.playVod();
    }

    private void onSeasonClick(View v) {
        showSeasonPanel();
    }

    private void onRecommendClick(View v) {
        keyHandler = recommendHandler;
        showRecommendPanel();
    }

    private void onFavClick(View v) {
        viewModel.toggleFavoriteAsync();
    }

    protected void onCardFocusChanged(UIViewHolder<?> viewHolder, boolean hasFocus) {
        View itemView = viewHolder.itemView;
        ViewAnimator.scaleOnFocus(itemView, 1.1f, hasFocus);
        // The cast requires every holder that reports focus to be a VodCardViewHolder; the 1.1
        // scale is applied to its item view.
        VodCardViewHolder vodHolder = (VodCardViewHolder) viewHolder;
        vodHolder.setFocused(hasFocus);
    }

    protected void onCardClicked(UIViewHolder<Vod> viewHolder) {
        openVodCard(viewHolder);
    }

    protected void openVodCard(UIViewHolder<Vod> viewHolder) {
        selectedVodIndex = viewHolder.getAdapterPosition();
        navigator.openVodDetail(viewHolder.getItem(),categoryId);
    }

    private void onVodsLoaded(UIRecyclerView recycler, List<Vod> vods) {
        recycler.setLastFocusPosition(0);
        adapter.setItems(vods);
    }

    /**
     * Restores the focus saved when DOWN left the info panel, or the play button the first time.
     * Then it scrolls to the top and animates the panel back into place. unlockAfterShowInfo
     * releases the lock 330 ms later.
     */
    public void showInfoPanel() {
        beginInputLock();
        if (lastFocusView == null) {
            binding.infoPanel.playButton.requestFocus();
        } else {
            lastFocusView.requestFocus();
        }
        binding.scrollView.smoothScrollTo(0, 0);

        ViewAnimator.translateY(binding.scrollView, infoOffset, ANIMATION_DURATION);
        ViewAnimator.translateY(binding.infoPanel.posterImage, imageYOffset, ANIMATION_DURATION);
        ViewAnimator.fade(binding.dimOverlay, 1f, ANIMATION_DURATION);
        ViewAnimator.fade(binding.titleBar, 1f, ANIMATION_DURATION);

        binding.scrollView.postDelayed(this::unlockAfterShowInfo, ANIMATION_DURATION + ANIMATION_BUFFER);
    }

    /**
     * Resets to the top season row and selects its first episode before hiding the info panel. It
     * needs seasonFragment to be non-null, and unlike showRecommendPanel it sets keyHandler
     * itself.
     */
    public void showSeasonPanel() {
        keyHandler = seasonHandler;
        seasonRowIndex = 0;
        seasonFragment.selectEpisode(0);
        hideInfoPanel();
    }

    /**
     * Scrolls past every season row to reach the list; with three seasons the offset is three
     * times moreRowHeight. Focus is requested after ANIMATION_DURATION so that it lands once the
     * scroll has moved. Callers set keyHandler themselves.
     */
    public void showRecommendPanel() {
        hideInfoPanel();
        if (!viewModel.isSeasonsEmpty()) {
            binding.scrollView.smoothScrollBy(0, moreRowHeight * viewModel.getSeasonCount());
        }
        binding.scrollView.postDelayed(this::focusRecommendList, ANIMATION_DURATION);
    }

    private void focusRecommendList() {
        binding.recommendSection.recommendList.requestFocus();
    }

    public void hideInfoPanel() {
        beginInputLock();
        ViewAnimator.translateY(binding.scrollView, 0f, ANIMATION_DURATION);
        ViewAnimator.translateY(binding.infoPanel.posterImage, 0f, ANIMATION_DURATION);
        // The dim overlay fades out in 150 ms, half the time of the other animations here.
        ViewAnimator.fade(binding.dimOverlay, 0f, 150L);
        ViewAnimator.fade(binding.titleBar, 0f, ANIMATION_DURATION);

        binding.scrollView.postDelayed(this::unlockAfterHideInfo, ANIMATION_DURATION + ANIMATION_BUFFER);
    }

    /**
     * Scrolls by minus one row height. After ANIMATION_DURATION it runs the callback and then
     * releases the lock taken here. A null callback only releases the lock.
     */
    public void scrollDownThen(Callback callback) {
        beginInputLock();
        binding.scrollView.smoothScrollBy(0, -moreRowHeight);
        binding.scrollView.postDelayed(() -> runThenUnlockDown(callback), ANIMATION_DURATION);
    }

    /**
     * Mirror of scrollDownThen that scrolls by plus one row height.
     */
    public void scrollUpThen(Callback callback) {
        beginInputLock();
        binding.scrollView.smoothScrollBy(0, moreRowHeight);
        binding.scrollView.postDelayed(() -> runThenUnlockUp(callback), ANIMATION_DURATION);
    }

    private void runThenUnlockDown(Callback callback) {
        if (callback != null) callback.call();

        inputLockCount--;
    }

    private void runThenUnlockUp(Callback callback) {
        if (callback != null) callback.call();
        inputLockCount--;
    }

    /**
     * Each call must be matched by exactly one decrement, or dispatchKeyEvent keeps dropping keys.
     * The delayed unlock methods in this class supply those matches.
     */
    protected void beginInputLock() {
        inputLockCount++;
    }

    private void unlockAfterShowInfo() {
        inputLockCount--;
    }

    private void unlockAfterHideInfo() {
        inputLockCount--;
    }

    protected SeasonKeyHandler createSeasonHandler() {
        return new SeasonKeyHandler();
    }

    protected InfoKeyHandler createInfoHandler() {
        return new InfoKeyHandler();
    }

    protected RecommendKeyHandler createRecommendHandler() {
        return new RecommendKeyHandler();
    }

    protected class SeasonKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            // Without a fragment, keys are reported unhandled and no lock is taken, so nothing
            // needs releasing.
            if (seasonFragment == null) return Boolean.FALSE;
            // UP and DOWN release this count through the delayed unlock in moveUpSeasonRow and
            // moveDownSeasonRow. LEFT and RIGHT release it through unlockAfterDelay.
            inputLockCount++;

            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return moveUpSeasonRow(keyEvent);

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return moveDownSeasonRow(keyEvent);

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    binding.getRoot().postDelayed(this::unlockAfterDelay, KEY_INPUT_DELAY);
                    return seasonFragment.handleKey(seasonRowIndex, keyEvent);
            }
            return Boolean.FALSE;
        }

        protected boolean moveDownSeasonRow(KeyEvent keyEvent) {
            binding.scrollView.postDelayed(this::unlockAfterDown, ANIMATION_DURATION);

            // With three seasons, total is 2. On row 2, DOWN clamps to row 2, hands keys to the
            // recommend handler and scrolls one row toward the list. On row 1, the row becomes 2
            // and the fragment handles the key there.
            int total = viewModel.getSeasonCount() - 1;
            if (seasonRowIndex >= total) {
                seasonRowIndex = total;
                keyHandler = recommendHandler;
                // This adds a second lock, which runThenUnlockUp releases after focusing the list.
                // The first lock is released by unlockAfterDown.
                scrollUpThen(this::focusRecommendList);
                return true;
            }
            return seasonFragment.handleKey(++seasonRowIndex, keyEvent);
        }

        protected boolean moveUpSeasonRow(KeyEvent keyEvent) {
            binding.scrollView.postDelayed(this::unlockAfterUp, ANIMATION_DURATION);

            // On the top row, UP returns to the info panel. showInfoPanel takes its own lock, so
            // the count briefly reaches two.
            if (seasonRowIndex <= 0) {
                keyHandler = infoHandler;
                seasonRowIndex = 0;
                showInfoPanel();
                return true;
            }
            return seasonFragment.handleKey(--seasonRowIndex, keyEvent);
        }

        private void unlockAfterDelay() {
            inputLockCount--;
        }

        private void unlockAfterDown() {
            inputLockCount--;
        }

        private void focusRecommendList() {
            binding.recommendSection.recommendList.requestFocus();
        }

        private void unlockAfterUp() {
            inputLockCount--;
        }
    }

    protected class RecommendKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            // The lock is released 75 ms later whatever key arrived, so every key here pauses
            // input briefly.
            inputLockCount++;
            binding.getRoot().postDelayed(this::unlockAfterDelay, KEY_INPUT_DELAY);
            UIRecyclerView recyclerView = binding.recommendSection.recommendList;

            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    handleUpKey();
                    return Boolean.TRUE;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // DOWN is consumed because this handler offers no section below the list.
                    return Boolean.TRUE;

                // Consume horizontal moves at the ends of the list
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // LEFT is consumed only while the list reports its first card as last focused.
                    return recyclerView.getLastFocusPosition() == 0;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With 10 cards, RIGHT is consumed once position 9 is reached. With an empty
                    // list the bound is -1, so RIGHT is always consumed.
                    return recyclerView.getLastFocusPosition() >= adapter.getItemCount() - 1;
            }
            return Boolean.FALSE;
        }

        protected void handleUpKey() {
            // With no seasons, UP returns straight to the info panel, skipping the season rows.
            if (viewModel.isSeasonsEmpty()) {
                keyHandler = infoHandler;
                showInfoPanel();
                return;
            }
            keyHandler = seasonHandler;
            // Going UP lands on the last season row, the one directly above the list: the season
            // keys go on from that row, and the scroll goes back the row that reaching the list
            // moved past it.
            seasonRowIndex = viewModel.getSeasonCount() - 1;
            scrollDownThen(() -> seasonFragment.selectEpisode(seasonRowIndex));
        }

        private void unlockAfterDelay() {
            inputLockCount--;
        }
    }

    protected class InfoKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The focused view is saved first, so showInfoPanel can restore it when the
                    // user comes back up.
                    lastFocusView = binding.scrollView.findFocus();
                    moveDownFromInfo();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return binding.infoPanel.playButton.hasFocus();

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return binding.infoPanel.recommendButton.hasFocus();
            }
            // UP and any other key reaching this handler are consumed, so they do not move focus
            // out of the info panel.
            return true;
        }

        protected void moveDownFromInfo() {
            if (viewModel.isSeasonsEmpty()) {
                // showRecommendPanel does not switch handlers, so the switch is done here before
                // calling it.
                keyHandler = recommendHandler;
                showRecommendPanel();
                return;
            }
            showSeasonPanel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Key releases, and any key that arrives before a handler exists, take the default
        // dispatch. The checks below therefore act only on presses.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP || keyHandler == null) {
            return super.dispatchKeyEvent(keyEvent);
        }

        // While any scroll, animation or key delay still holds a lock, presses are swallowed.
        if (inputLockCount > 0) {
            return true;
        }

        // Keys registered in registerKeys are tried before the arrow and back handling.
        if (keyManager.handle(keyEvent.getKeyCode())) {
            return true;
        }

        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Arrows reach the current handler only when the view model is not loading, and
                // the handler's result becomes the dispatch result. During loading, arrows are
                // consumed without effect.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && !ValueUtil.isTrue(viewModel.getLoading())) {
                    return keyHandler.apply(keyEvent);
                }
                return true;

            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // When cancelLoading returns true, the activity closes. Otherwise this case falls
                // through to default, so the normal back handling runs.
                if (viewModel.cancelLoading()) {
                    finish();
                    return true;
                }
            default:
                return super.dispatchKeyEvent(keyEvent);
        }
    }

    @Override
    protected void registerKeys() {
        // Remote shortcuts: one leaves for the home screen, one toggles favourite, one starts
        // playback.
        keyManager.register(RemoteKey.Red_LiveTV, () -> exitToHome());
        keyManager.register(RemoteKey.Fav,viewModel::toggleFavoriteAsync);
        keyManager.register(RemoteKey.PlayAndPause,viewModel::playVod);
    }

    private void exitToHome() {
        // This activity is closed before the home screen is opened.
        finish();
        navigator.openIptvHome();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The loading view is hidden on stop.
        binding.loadingView.setVisibility(View.GONE);
    }
}
