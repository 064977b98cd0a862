/*
 * Runs a remote-driven VOD browsing screen: a category column on the left and a paged grid of VOD
 * cards that slides over it. dispatchKeyEvent routes DPAD and back keys to whichever of three
 * handlers is stored in keyHandler, and the slide methods and handlers swap that field as focus
 * moves between top buttons, categories and grid. animationLockCount is shared by slides, grid
 * scrolls and page inserts: each raises it, a listener or delayed callback lowers it, and key
 * downs are swallowed while it is positive. Category focus is debounced through a main-looper
 * Handler whose messages select the category in the view model, whose LiveData then refills both
 * lists; the same Handler times double presses of back.
 */
package com.belmetra.longanone.module.vod.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.FocusScroller;
import com.belmetra.lib.ui.recyclerview.UIGridLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.binding.VodMainBinding;
import com.belmetra.longanone.common.ViewAnimator;
import com.belmetra.longanone.config.SettingKey;
import com.belmetra.longanone.event.ActionType;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.sidebar.SidebarItem;
import com.belmetra.longanone.vod.list.CategoryListAdapter;
import com.belmetra.longanone.vod.list.VodCardAdapter;

import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;

public class VodMainActivity extends VodBaseActivity {

	private static final int drumRollSpeedRatio = 50;
	private static final float arrowSpeedRatio = 1.7f;

	private final TopButtonKeyHandler topButtonKeyHandler = new TopButtonKeyHandler();
	private final CategoryKeyHandler categoryKeyHandler = new CategoryKeyHandler();
	private final GridKeyHandler gridKeyHandler = new GridKeyHandler();

	private final FocusScroller categoryScroller = new FocusScroller(drumRollSpeedRatio);
	private final FocusScroller gridScroller = new FocusScroller(arrowSpeedRatio);

	/**
	 * Set from viewModel.getPageSize() and used as the grid's span count; every row and column
	 * computation in GridKeyHandler and the slide methods divides or takes the remainder by it, so
	 * it must be nonzero before grid keys arrive.
	 */
	private int columnCount;
	/**
	 * Row margin for paging: with 9 rows and focus in row 4, 9 - 4 = 5 < 6, so the next page is
	 * requested.
	 */
	private final int loadThreshold = 6;
	private float sidebarWidth;

	protected VodMainBinding binding;
	protected VodMainViewModel viewModel;
	@Inject
	protected ISettings settings;
	@Inject
	protected ActivityTracker navigator;

	/**
	 * Null until initLayout finds a base type; while null, dispatchKeyEvent falls back to default
	 * dispatch.
	 */
	private Function<KeyEvent, Boolean> keyHandler;
	private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
	/**
	 * Each increment is paired with a later decrement: scroll start with scroll end, a page load
	 * or slide with its delayed unlock callback.
	 */
	private int animationLockCount = 0;
	/**
	 * Adapter position of the VOD whose detail was opened, or -1; onResume refreshes that card and
	 * resets it.
	 */
	private int pendingPosition = -1;
	private VodType vodType;

	private boolean adultCategory = false;
	/**
	 * Setting value seen at layout time or at the last resume, compared in onResume to detect a
	 * change.
	 */
	private boolean showAdult;

	/** Handler message ids. */
	private static final class Msg {
		static final int FocusCategory = 1;
		static final int ExitVod = 2;
		static final int OpenSidebar = 3;
	}

	@Override
	protected void initLayout() {
		binding = VodMainBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.setLifecycleOwner(this);

		viewModel = createViewModel();
		binding.setViewModel(viewModel);

		columnCount = viewModel.getPageSize();
		sidebarWidth = getResources().getDimension(R.dimen.sidebar_width);

		// With no base type the method stops before vodType, the click listeners, both lists and
		// keyHandler are set; VodType.valueOf throws if the string names no constant.
		String baseType = getBaseType();
		if (baseType == null) {
			return;
		}
		vodType = VodType.valueOf(baseType);

		binding.currentButton.setOnClickListener(this::onOpenCurrentClick);
		binding.alternateButton.setOnClickListener(this::onOpenAlternateClick);

		setupCategoryList();
		setupVodGrid();

		// Keys start in the category column, and the load fills the categories whose observer
		// moves focus into the list.
		keyHandler = categoryKeyHandler;
		viewModel.setVodTypeAndLoad(vodType);

		showAdult = settings.getBoolean(SettingKey.ShowAdult);
	}

	protected VodMainViewModel createViewModel() {
		return new ViewModelProvider(this).get(VodMainViewModel.class);
	}

	private void onOpenCurrentClick(View view) {
		openCurrentVod();
	}

	private void onOpenAlternateClick(View view) {
		openAlternateVod();
	}

	protected void setupCategoryList() {
		UIRecyclerView categoryList = binding.categoryList;
		CategoryListAdapter adapter = new CategoryListAdapter();
		adapter.setOnItemFocusChangeListener(this::onCategoryFocusChanged);
		adapter.setOnItemClickListener(this::onCategoryClicked);
		categoryList.setAdapter(adapter);
		categoryList.setFocusedByDefault(true);
		observeCategories(categoryList, adapter);
	}

	protected void observeCategories(UIRecyclerView categoryList, CategoryListAdapter adapter) {
		viewModel.getCategories().observe(this, categories -> {
			adapter.setItems(categories);
			// Once the new categories are laid out, focus the item at position 2.
			categoryList.postDelayed(() -> {
				RecyclerView.LayoutManager layoutManager = categoryList.getLayoutManager();
				if (layoutManager == null) return;
				View view = layoutManager.findViewByPosition(2);
				if (view == null) return;
				view.requestFocus();
			}, 100);
		});
	}

	/**
	 * Focusing a category other than the selected one (no selection counts as -1) empties the grid
	 * at once, but the selection itself is deferred: every focus change cancels the pending
	 * FocusCategory message and posts a new one, so only a category left focused for 750 ms, or
	 * 1000 ms if adult, reaches handleMessage. Losing focus also posts, so leaving the list
	 * entirely still selects the item that lost focus.
	 */
	protected void onCategoryFocusChanged(UIViewHolder<VodCategory> holder, boolean focused) {
		if (focused) {
			if (holder.getAdapterPosition() != ValueUtil.getValue(viewModel.getSelectedIndex(), -1)) {
				viewModel.clearVods();
			}
		}
		if (focused) {
			adultCategory = holder.getItem().isAdult;
		}
		ViewAnimator.scaleOnFocus(holder.itemView, 1.1f, focused);
		handler.removeMessages(Msg.FocusCategory);
		handler.sendMessageDelayed(
				handler.obtainMessage(Msg.FocusCategory, holder.getAdapterPosition()),
				holder.getItem().isAdult ? 1000 : 750
		);
	}

	protected void onCategoryClicked(UIViewHolder<VodCategory> holder) {
		// Slides only when VODs are present and ValueUtil.isFalse reports the loading flag as
		// false.
		if (ValueUtil.isListEmpty(viewModel.getVods())) return;
		if (!ValueUtil.isFalse(viewModel.getLoading())) return;
		slideToGrid();
	}

	@SuppressLint("CheckResult")
	protected void setupVodGrid() {
		RequestOptions requestOptions = new RequestOptions();
		requestOptions.placeholder(R.drawable.video_big_item_bg);
		gridScroller.setOnScrollStartListener(this::onScrollStarted);
		gridScroller.setOnScrollEndListener(this::onScrollSettled);
		UIRecyclerView vodGrid = binding.vodGrid;

		// Up to 100 off-screen cards stay cached and up to 100 cards of view type 0 stay pooled,
		// cutting inflation during long scrolls.
		vodGrid.setItemViewCacheSize(100);
		vodGrid.setDrawingCacheEnabled(true);
		vodGrid.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		vodGrid.getRecycledViewPool().setMaxRecycledViews(0, 100);

		VodCardAdapter adapter = new VodCardAdapter(requestOptions);
		adapter.setHasStableIds(true);
		adapter.setOnItemClickListener(this::onVodItemClick);
		adapter.setOnItemFocusChangeListener(this::onGridItemFocusChanged);
		vodGrid.setAdapter(adapter);
		vodGrid.setLayoutManager(new UIGridLayoutManager(this, columnCount));
		vodGrid.enableFocusMemory();

		viewModel.getVods().observe(this, vods -> onVodsLoaded(vodGrid, adapter, vods));
		// A single refreshed VOD, as after refreshVod in onResume, rebinds only its card; null or
		// negative positions are ignored.
		viewModel.getVodPosition().observe(this, position -> {
			if (position != null && position > -1) {
				adapter.notifyItemChanged(position);
			}
		});
	}

	protected void onGridItemFocusChanged(UIViewHolder<?> holder, boolean focused) {
		holder.setFocused(focused);
		ViewAnimator.scaleOnFocus(holder.itemView, 1.1f, focused);
	}

	/**
	 * Paired with onScrollSettled so grid keys are dropped while a scroll is running.
	 */
	private void onScrollStarted(UIRecyclerView uiRecyclerView) {
		animationLockCount++;
	}

	private void onScrollSettled(UIRecyclerView uiRecyclerView) {
		animationLockCount--;
	}

	/**
	 * An empty list, as after clearVods on a category change, stops any fling and empties the
	 * adapter. Otherwise the list is taken to extend the current items: the posted insert notifies
	 * new size minus old count at the old count, e.g. 12 shown and 18 delivered notifies 6 items
	 * inserted at 12. Keys stay locked until 300 ms later.
	 */
	private void onVodsLoaded(UIRecyclerView vodGrid, VodCardAdapter adapter, List<Vod> vods) {
		if (ValueUtil.isListEmpty(vods)) {
			vodGrid.stopScroll();
			adapter.clear();
			return;
		}
		animationLockCount++;

		gridScroller.setScrollRatio(vodGrid, 0.35f);

		vodGrid.post(() -> {
			int startPosition = adapter.getItemCount();
			int insertCount = vods.size() - adapter.getItemCount();
			adapter.setItems(vods);
			adapter.notifyItemRangeInserted(startPosition, insertCount);
		});

		vodGrid.postDelayed(this::unlockAfterPageLoad, 300);
	}

	private void unlockAfterPageLoad() {
		animationLockCount--;
	}

	private void focusCategoryList() {
		binding.categoryList.requestFocus();
	}

	private void unlockAfterSlideToCategories() {
		animationLockCount--;
	}

	private void focusGrid() {
		binding.vodGrid.requestFocus();
	}

	private void unlockAfterSlideToGrid() {
		animationLockCount--;
	}

	protected void onVodItemClick(UIViewHolder<Vod> holder) {
		openVodFromItem(holder);
	}

	/**
	 * Remembers the position so onResume can refresh that card when this screen returns.
	 */
	private void openVodFromItem(UIViewHolder<Vod> holder) {
		pendingPosition = holder.getAdapterPosition();
		navigator.openVodDetail(holder.getItem(), viewModel.getSelectedCategory().id);
	}

	public void openCurrentVod() {
		navigator.openVodSearch(vodType, viewModel.getSelectedCategory(), false);
	}

	public void openAlternateVod() {
		navigator.openVodSearch(vodType, viewModel.createAllCategory(), false);
	}

	/**
	 * Shifts grid and info panel right by sidebarWidth to uncover the categories and returns the
	 * backdrop to 0. Focus moves at 155 ms and the lock taken here is released at 205 ms. The
	 * detail panel fades out only when the last grid focus was in the first two rows, e.g.
	 * positions 0 to 11 with 6 columns, where hideDetailPanel has not run.
	 */
	private void slideToCategories() {
		animationLockCount++;
		keyHandler = categoryKeyHandler;
		ViewAnimator.animateTranslationX(binding.vodGrid, sidebarWidth);
		ViewAnimator.animateTranslationX(binding.backdrop, 0);
		ViewAnimator.animateTranslationX(binding.infoPanel, sidebarWidth);
		handler.postDelayed(this::focusCategoryList, 155);
		handler.postDelayed(this::unlockAfterSlideToCategories, 205);
		if (binding.vodGrid.getLastFocusPosition() < columnCount * 2) {
			androidx.core.view.ViewCompat.animate(binding.detailPanel)
					.alpha(0)
					.translationX(sidebarWidth)
					.setDuration(125)
					.start();
		}
	}

	/**
	 * Mirror of slideToCategories: grid and info panel return to 0, the backdrop moves left by
	 * half the sidebar, and the detail panel fades in under the same first-two-rows rule.
	 */
	private void slideToGrid() {
		animationLockCount++;
		keyHandler = gridKeyHandler;
		ViewAnimator.animateTranslationX(binding.vodGrid, 0);
		ViewAnimator.animateTranslationX(binding.backdrop, -sidebarWidth / 2);
		ViewAnimator.animateTranslationX(binding.infoPanel, 0);
		handler.postDelayed(this::focusGrid, 155);
		handler.postDelayed(this::unlockAfterSlideToGrid, 205);
		if (binding.vodGrid.getLastFocusPosition() < columnCount * 2) {
			androidx.core.view.ViewCompat.animate(binding.detailPanel)
					.alpha(1)
					.translationX(0)
					.setDuration(125)
					.start();
		}
	}

	/**
	 * Moves panel, grid and title up by the panel's measured height so the grid takes the panel's
	 * place; before layout the height is 0 and nothing moves.
	 */
	private void hideDetailPanel() {
		float detailHeight = binding.detailPanel.getMeasuredHeight();
		ViewAnimator.animateTranslationY(binding.detailPanel, -detailHeight);
		ViewAnimator.animateTranslationY(binding.vodGrid, -detailHeight);
		ViewAnimator.animateTranslationY(binding.titleView, -detailHeight);
	}

	/**
	 * Undoes hideDetailPanel, with the grid pushed down by one panel height below the panel.
	 */
	private void raiseDetailPanel() {
		float detailHeight = binding.detailPanel.getMeasuredHeight();
		ViewAnimator.animateTranslationY(binding.detailPanel, 0);
		ViewAnimator.animateTranslationY(binding.titleView, 0);
		ViewAnimator.animateTranslationY(binding.vodGrid, detailHeight);
	}

	/**
	 * Puts the panel into the transparent, right-shifted state that slideToCategories animates to,
	 * so slideToGrid can fade it in.
	 */
	private void resetDetailPanel() {
		binding.detailPanel.setAlpha(0f);
		binding.detailPanel.setTranslationY(0f);
		binding.detailPanel.setTranslationX(sidebarWidth);
	}

	/**
	 * Instantly parks the grid where it sits in the categories view: right by the sidebar and
	 * below the detail panel.
	 */
	private void placeGridBelowDetail() {
		float detailHeight = binding.detailPanel.getMeasuredHeight();
		binding.vodGrid.setTranslationX(sidebarWidth);
		binding.vodGrid.setTranslationY(detailHeight);
	}

	@Override
	protected void registerKeys() {
		keyDispatcher.setVodType(vodType);
		keyDispatcher.register(RemoteKey.Menu, this::openVodMenu);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			return super.dispatchKeyEvent(event);
		}
		if (keyDispatcher.handle(event.getKeyCode())) {
			return true;
		}
		if (animationLockCount > 0) {
			return true;
		}
		if (keyHandler == null) {
			return super.dispatchKeyEvent(event);
		}
		int keyCode = event.getKeyCode();
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
			case KeyEvent.KEYCODE_ESCAPE:
			case KeyEvent.KEYCODE_BACK:
				return keyHandler.apply(event);
			case KeyEvent.KEYCODE_SEARCH:
				navigator.openVodSearch(vodType, viewModel.getSelectedCategory(), true);
				return true;
			default:
				return super.dispatchKeyEvent(event);
		}
	}

	public void openVodMenu() {
		// Movie maps to the VOD sidebar entry; any other type maps to TvSeries.
		SidebarItem vodItem = vodType == VodType.Movie ? SidebarItem.VOD : SidebarItem.TvSeries;
		navigator.openContentList(vodItem);
	}

	@Override
	public void onBackPressed() {
		navigator.hide();
		navigator.back();
	}

	@Override
	protected void onAppEvent(AppEvent event) {
		// Reloads categories for the same type; other events go to the base class.
		if (event.getActionType() == ActionType.RefreshCategoryList) {
			viewModel.changeVodType(vodType);
		} else {
			super.onAppEvent(event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drops the pending category selection and double-press timers. The focus and unlock
		// callbacks of a slide still run, so keys are not locked when the screen comes back.
		handler.removeMessages(Msg.FocusCategory);
		handler.removeMessages(Msg.ExitVod);
		handler.removeMessages(Msg.OpenSidebar);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A changed adult setting reloads the whole type and takes precedence over the single-card
		// refresh, leaving pendingPosition set for a later resume.
		boolean storedShowAdult = settings.getBoolean(SettingKey.ShowAdult);
		if (showAdult != storedShowAdult) {
			showAdult = storedShowAdult;
			viewModel.setVodTypeAndLoad(vodType);
		} else if (pendingPosition > -1) {
			viewModel.refreshVod(pendingPosition);
			pendingPosition = -1;
		}
	}

	// A second press within 400 ms goes home; a single press runs the message after the delay.
	protected void handleDoubleKey(int messageId) {
		// True only while the first press's message is still waiting; onPause removes these
		// messages, so presses on either side of a pause never pair.
		if (handler.hasMessages(messageId)) {
			handler.removeMessages(messageId);
			navigator.openIptvHome();
		} else {
			handler.sendEmptyMessageDelayed(messageId, 400);
		}
	}

	/**
	 * FocusCategory selects the index carried in obj; only a change of category re-parks the grid
	 * and detail panel, ready for slideToGrid. Returns true for every message, so the Handler
	 * treats each one as handled.
	 */
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case Msg.ExitVod:
				onBackPressed();
				break;
			case Msg.FocusCategory:
				int categoryIndex = (int) msg.obj;
				boolean sameCategory = viewModel.getSelectedIndex() == categoryIndex;
				viewModel.selectCategory(categoryIndex);
				if (sameCategory == false) {
					placeGridBelowDetail();
					resetDetailPanel();
				}
				break;
			case Msg.OpenSidebar:
				slideToCategories();
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Keys while focus is on the top buttons. Back slides to categories after 400 ms unless
	 * pressed twice. Left from currentButton returns to categories; right moves to the history or
	 * category filter depending on history mode, and right on optionButton is consumed so focus
	 * stops there. Up is swallowed and down hands keys to the grid.
	 */
	class TopButtonKeyHandler implements Function<KeyEvent, Boolean> {
		@Override
		public Boolean apply(KeyEvent event) {
			int keyCode = event.getKeyCode();
			switch (keyCode) {
				case KeyEvent.KEYCODE_ESCAPE:
				case KeyEvent.KEYCODE_BACK:
					handleDoubleKey(Msg.OpenSidebar);
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (binding.currentButton.hasFocus()) {
						keyHandler = categoryKeyHandler;
						binding.categoryList.requestFocus();
						slideToCategories();
						binding.vodGrid.stopScroll();
						return true;
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (binding.currentButton.hasFocus()) {
						if (ValueUtil.isTrue(viewModel.getHistoryMode())) {
							binding.historyFilter.requestFocus();
						} else {
							binding.categoryFilter.requestFocus();
						}
						return true;
					} else {
						return binding.optionButton.hasFocus();
					}
				case KeyEvent.KEYCODE_DPAD_UP:
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					binding.vodGrid.requestFocus();
					keyHandler = gridKeyHandler;
					return true;
				default:
					break;
			}
			return VodMainActivity.super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Up and down move through categoryScroller rather than default focus search. Up from the top
	 * of the list (last focus position 0 or below) moves to alternateButton, and down from there
	 * returns to the list. Right slides to the grid only when VODs are loaded; left is swallowed;
	 * back exits after 400 ms or goes home on a second press.
	 */
	class CategoryKeyHandler implements Function<KeyEvent, Boolean> {
		@Override
		public Boolean apply(KeyEvent event) {
			UIRecyclerView categoryList = binding.categoryList;
			int keyCode = event.getKeyCode();
			switch (keyCode) {
				case KeyEvent.KEYCODE_ESCAPE:
				case KeyEvent.KEYCODE_BACK:
					handleDoubleKey(Msg.ExitVod);
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (ValueUtil.isListEmpty(viewModel.getVods()) == false) {
						slideToGrid();
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:
					if (binding.alternateButton.hasFocus()) {
						return true;
					}
					if (categoryList.getLastFocusPosition() <= 0) {
						binding.alternateButton.requestFocus();
					} else {
						categoryScroller.move(categoryList, FocusScroller.Direction.Up);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (binding.alternateButton.hasFocus()) {
						categoryList.requestFocus();
					} else {
						categoryScroller.move(categoryList, FocusScroller.Direction.Down);
					}
					return true;
				default:
					break;
			}
			return VodMainActivity.super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Grid positions are row-major: row = position / columnCount + 1 and column = position %
	 * columnCount, e.g. position 13 with 6 columns is row 3, column 1.
	 */
	class GridKeyHandler implements Function<KeyEvent, Boolean> {
		@Override
		public Boolean apply(KeyEvent event) {
			UIRecyclerView vodGrid = binding.vodGrid;
			final int lastFocusedPosition = vodGrid.getLastFocusPosition();

			UIGridLayoutManager uiGridLayoutManager = (UIGridLayoutManager) vodGrid.getLayoutManager();
			if (uiGridLayoutManager == null) return true;

			int keyCode = event.getKeyCode();
			switch (keyCode) {
				case KeyEvent.KEYCODE_ESCAPE:
				case KeyEvent.KEYCODE_BACK:
					handleDoubleKey(Msg.OpenSidebar);
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					// Column 0, e.g. positions 0, 6 and 12 with 6 columns, leaves the grid for the
					// categories.
					if (lastFocusedPosition % columnCount == 0) {
						slideToCategories();
					} else {
						gridScroller.move(vodGrid, FocusScroller.Direction.Left);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					gridScroller.move(vodGrid, FocusScroller.Direction.Right);
					return true;
				case KeyEvent.KEYCODE_DPAD_UP:
					// From the first row, up leaves the grid for the top buttons and hands keys to
					// topButtonKeyHandler.
					if (lastFocusedPosition < columnCount) {
						keyHandler = topButtonKeyHandler;
						binding.currentButton.requestFocus();
					} else {
						// Moving up from rows 2 or 3, e.g. positions 6 to 17 with 6 columns, shows
						// the detail panel again.
						if (lastFocusedPosition / columnCount + 1 <= 3) {
							raiseDetailPanel();
						}
						gridScroller.move(vodGrid, FocusScroller.Direction.Up);
					}
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					// Rows needed for getItemCount() items at columnCount per row, rounded up: 50 items in 6
					// columns gives 9, and position 13 sits in row 3.
					int totalRows = (uiGridLayoutManager.getItemCount() - 1) / columnCount + 1;
					int focusedRow = lastFocusedPosition / columnCount + 1;
					// Leaving row 2 downward hides the detail panel, matching the raise on the way
					// back up.
					if (focusedRow == 2) {
						hideDetailPanel();
					}
					// Fewer than loadThreshold rows left below the focused row starts the next
					// page; it is posted so this key press finishes first.
					if (totalRows - focusedRow < loadThreshold) {
						vodGrid.post(viewModel::loadMoreVods);
					}
					if (focusedRow <= totalRows) {
						gridScroller.move(vodGrid, FocusScroller.Direction.Down);
					}
					return true;
			}
			return VodMainActivity.super.dispatchKeyEvent(event);
		}
	}
}
