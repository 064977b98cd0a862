/*
 * Shows the home browse screen: leanback rows with a category sidebar, filled by MainRowManager
 * from MainContentViewModel. onViewCreated binds the row manager, applies theme colors and
 * background, sets header presenters and listeners, then asks the view model to load. Selecting a
 * row schedules a 250 ms message. When it fires for a header under the movie or series group, the
 * view model loads that category and the header is kept in pendingRow, to be posted again when
 * rowReady reports false. Clicks open settings pages, VOD details or channels, or load more, and
 * the clicked VOD category is reloaded on the next resume. Event-bus updates arrive only while the
 * fragment is resumed.
 */
package com.belmetra.longanone.module.main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.event.AppEvent;
import com.belmetra.longanone.feature.home.event.VodRowUpdateEvent;
import com.belmetra.longanone.feature.home.item.CategoryHeaderItem;
import com.belmetra.longanone.feature.home.item.ChannelCardItem;
import com.belmetra.longanone.feature.home.item.VodCardItem;
import com.belmetra.longanone.feature.home.item.SettingItem;
import com.belmetra.longanone.rows.presenter.HeaderPresenter;
import com.belmetra.longanone.main.rows.MainRowManager;
import com.belmetra.longanone.module.account.view.accountmanager.AccountManagerActivity;
import com.belmetra.longanone.module.main.settings.GuidedStepActivity;
import com.belmetra.longanone.module.main.viewmodel.MainContentViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainContentFragment extends BaseBrowseFragment {
    private Drawable background;
    protected ActivityTracker navigator;
    protected MainContentViewModel viewModel;
    /**
     * Runs on the main thread. Messages with what 1 carry a header to select; the same handler
     * also runs the delayed section scrolls.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    protected int sidebarBackgroundColor;
    protected int searchBackgroundColor;
    protected int searchFocusBackgroundColor;

    ISettings settings;
    MainRowManager rowController;
    EventBus eventBus;

    /**
     * Category id of the last row whose "more" or VOD item was clicked. reloadPendingCategory
     * reloads that category and then clears it.
     */
    protected Long pendingCategoryId;
    /**
     * Header of the category most recently passed to selectCategory by handleMessage.
     */
    protected HeaderItem pendingRow;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MainContentViewModel.class);
        rowController.bindContent(this, viewModel);
        // Must run before setupRows, which uses these colors and the background drawable.
        loadThemeAttributes();
        attachBackgroundManager();
        setupRows();
        setupListeners();
        viewModel.loadData();
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel.getRowReady().observe(getViewLifecycleOwner(), this::onRowReadyChanged);
        viewModel.getTitle().observe(getViewLifecycleOwner(), this::setTitle);
    }

    private void loadThemeAttributes() {
        sidebarBackgroundColor = ThemeUtil.resolveColor(requireContext(), R.attr.main_fragment_sidebar_background);
        searchBackgroundColor = ThemeUtil.resolveColor(requireContext(), R.attr.main_fragment_search_background);
        searchFocusBackgroundColor = ThemeUtil.resolveColor(requireContext(), R.attr.main_fragment_search_focus_background);
        background = ThemeUtil.resolveDrawable(requireContext(), R.attr.main_fragment_background);
    }

    private void attachBackgroundManager() {
        Activity a = requireActivity();
        BackgroundManager bm = BackgroundManager.getInstance(a);
        bm.attach(a.getWindow());
    }

    private void setupRows() {
        setHeadersState(HEADERS_ENABLED);
        setHeadersTransitionOnBackEnabled(true);
        setBrandColor(sidebarBackgroundColor);
        setSearchAffordanceColor(searchBackgroundColor);
        // Each call builds a new HeaderPresenter wired to onHeaderKeyEvent and the sidebar focus
        // listener.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object o) {
                HeaderPresenter headerPresenter = new HeaderPresenter();
                headerPresenter.setKeyListener(MainContentFragment.this::onHeaderKeyEvent);
                headerPresenter.setFocusListener(SidebarFactory.createFocusListener());
                return headerPresenter;
            }
        });
        setupTitleOrbFocus();

        View root = getView();
        if (root == null)
            return;

        root.setBackground(background);
    }

    private void setupListeners() {
        setOnSearchClickedListener(this::onSearchClicked);
        setOnItemViewClickedListener(this::onItemClicked);
        setOnItemViewSelectedListener(this::onItemSelected);
    }

    private void setupTitleOrbFocus() {
        View root = getTitleView();
        if (root == null)
            return;

        View titleOrb = root.findViewById(R.id.title_orb);
        if (titleOrb != null) {
            titleOrb.setOnFocusChangeListener(this::onTitleOrbFocusChanged);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refresh();
        // Registering here and unregistering in onPause limits event delivery to the resumed
        // state. Sticky VOD row updates posted while paused are delivered on the next register.
        eventBus.register(this);
        // A category clicked before leaving is reloaded once on return.
        reloadPendingCategory();
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    protected void postRowSelection(HeaderItem row) {
        if (row == null)
            return;
        // Dropping the queued message means only the last selection within 250 ms fires; moving
        // quickly across three rows loads only the third.
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, row), 250);
    }

    private void onTitleOrbFocusChanged(View view, boolean hasFocus) {
        if (hasFocus)
            setSearchAffordanceColor(searchFocusBackgroundColor);
        else
            setSearchAffordanceColor(searchBackgroundColor);
    }

    private void onRowReadyChanged(Boolean rowReady) {
        if (rowReady)
            return;

        if (pendingRow != null)
            postRowSelection(pendingRow);
    }

    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // obj is the header handed to postRowSelection.
            CategoryHeaderItem header = (CategoryHeaderItem) msg.obj;
            long id = header.getId();
            long parentId = header.getParentId();

            // headers under -5 belong to movies, under -6 to series
            if (parentId == -5L) {
                viewModel.selectCategory(VodType.Movie, id);
                pendingRow = header;
                return true;
            }

            if (parentId == -6L) {
                viewModel.selectCategory(VodType.Series, id);
                pendingRow = header;
                return true;
            }
        }
        // Every message is reported as handled, including headers outside both groups.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent evt) {
        switch (evt.getActionType()) {
            case RefreshCategoryList:
                rowController.refreshAdultRows();
                break;

            case RefreshAccount:
                viewModel.reloadAccount();
                break;
        }
    }

    protected void focusSeriesSection() {
        // With no series rows there is nothing to focus.
        if (rowController.getSeriesRowCount() == 0)
            return;

        int from = getSelectedPosition();
        int to = rowController.getSeriesRowStart();

        // When the series group is expanded, the target moves one row past its start position.
        if (!rowController.isSeriesCollapsed() && rowController.getSeriesRowCount() > 0)
            to += 1;

        int steps = Math.abs(from - to);

        // jump close to the target first, then scroll the rest smoothly
        if (steps > 5) {
            // Example: from 2 to 20 is 18 steps, so it jumps to 16 without animation and
            // smooth-scrolls to 20 after 100 ms. From 20 to 2 it jumps to 6 instead.
            setSelectedPosition(from > to ? to + 4 : to - 4, false);
            // The lambda needs an effectively final copy of to.
            int finalTo = to;
            handler.postDelayed(() -> scrollToSeriesRow(finalTo), steps > 12 ? 100 : 50);
        }
        else {
            setSelectedPosition(to, true);
        }
    }

    protected void focusMovieSection() {
        int from = getSelectedPosition();
        // The movie section's start is fixed at position 4, or 5 when expanded.
        int to = 4;
        if (!rowController.isMovieCollapsed() && rowController.getMovieRowCount() > 0)
            to += 1;

        int steps = Math.abs(from - to);

        if (steps > 5) {
            // With a target of at most 5, more than 5 steps is only possible from a higher
            // position. Jumping to to + 4 therefore always lands between the start and the target;
            // for example, from 20 to 5 it jumps to 9.
            setSelectedPosition(to + 4, false);
            int finalTo = to;
            handler.postDelayed(() -> scrollToMovieRow(finalTo), steps > 12 ? 100 : 50);
        }
        else {
            setSelectedPosition(to, true);
        }
    }

    private void scrollToMovieRow(int to) {
        setSelectedPosition(to, true);
    }

    private void scrollToSeriesRow(int to) {
        setSelectedPosition(to, true);
    }

    private void onSearchClicked(View v) {
        navigator.openGlobalSearch(false);
    }

    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        if (item instanceof SettingItem) {
            SettingItem settingItem = (SettingItem) item;
            handleMenuItem(getContext(), settingItem);
        } else if (item instanceof VodCardItem) {
            VodCardItem vodItem = (VodCardItem) item;
            // NoSet shows a loading message and NoData shows "no video". More loads more for the
            // row's category. Any other card opens that VOD; in both of those cases
            // pendingCategoryId is kept so reloadPendingCategory later reloads the category.
            if (vodItem.getId() == SpecialIdentity.NoSet.getId()) {
                navigator.showToast(R.string.loading___);
            } else if (vodItem.getId() == SpecialIdentity.More.getId()) {
                pendingCategoryId = row.getHeaderItem().getId();
                viewModel.loadMore(pendingCategoryId);
            } else if (vodItem.getId() == SpecialIdentity.NoData.getId()) {
                navigator.showToast(R.string.no_video);
            } else {
                pendingCategoryId = row.getHeaderItem().getId();
                navigator.openVodDetail(vodItem.getData(), pendingCategoryId);
            }
        } else if (item instanceof ChannelCardItem) {
            ChannelCardItem channelItem = (ChannelCardItem) item;
            // The channel row's More card opens live TV instead of loading more.
            if (channelItem.getId() == SpecialIdentity.More.getId()) {
                navigator.openLiveTv();
            } else if (channelItem.getId() == SpecialIdentity.NoSet.getId()) {
                navigator.showToast(R.string.loading___);
            } else {
                navigator.openIptvChannel(channelItem.getData());
            }
        }
    }

    protected void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        postRowSelection(row.getHeaderItem());
    }

    @SuppressLint("NonConstantResourceId")
    private void handleMenuItem(Context context, SettingItem settingItem) {
        // The card's icon resource decides the action; icons not listed do nothing.
        int id = settingItem.getIconRes();
        switch (id) {
            case R.drawable.ic_account:
                Intent intent = new Intent(context, AccountManagerActivity.class);
                startActivity(intent);
                break;

            case R.drawable.ic_change_style:
                navigator.showStylePicker();
                break;

            case R.drawable.ic_clear_history:
                navigator.confirmClearHistory(true, viewModel::clearHistory);
                break;

            case R.drawable.ic_sync:
                navigator.showRefreshDialog(true);
                break;

            case R.drawable.ic_parent_lock:
                // The parental-lock page opens only from the password check's callback; the three
                // pages below open directly.
                navigator.showPasswordCheck(true, () -> startGuidedStep(context, id));
                break;

            case R.drawable.ic_about:
            case R.drawable.ic_diagno:
            case R.drawable.ic_cpu:
                startGuidedStep(context, id);
                break;
        }
    }

    private void startGuidedStep(Context context, int id) {
        Intent intent = new Intent(context, GuidedStepActivity.class);
        // The icon resource id is passed as the "id" extra.
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateVodRow(VodRowUpdateEvent evt) {
        // Removing the sticky event keeps it from being delivered again on the next register in
        // onResume.
        eventBus.removeStickyEvent(evt);
        switch (evt.getVodType()) {
            case Movie:
                rowController.setMovieVods(evt.getVodType(), evt.getCategory().id, evt.getItems());
                break;

            case Series:
                rowController.setSeriesVods(evt.getVodType(), evt.getCategory().id, evt.getItems());
                break;
        }
    }

    public boolean onHeaderKeyEvent(CategoryHeaderItem header, View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down events are acted on.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP)
            return false;

        long id = header.getId();
        long parentId = header.getParentId();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Center or Enter on the -5 or -6 group header toggles that group. The key is
                // consumed for every header, even when nothing toggles.
                if (id == -5L) {
                    rowController.toggleMovieRow();
                } else if (id == -6L) {
                    rowController.toggleSeriesRow();
                }
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left on a category under a group moves focus to that section's start. It then
                // returns false, so the default handling still runs.
                if (parentId == -5L)
                    focusMovieSection();
                else if (parentId == -6L)
                    focusSeriesSection();
                break;
        }

        return false;
    }

    protected void reloadPendingCategory() {
        // Null means no category is pending; it is cleared after reloading so each click triggers
        // one reload.
        if (pendingCategoryId == null)
            return;

        viewModel.reloadCategory(pendingCategoryId);
        pendingCategoryId = null;
    }

    @Override
    public void onDestroy() {
        rowController = null;
        super.onDestroy();
    }
}
