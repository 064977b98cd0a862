/*
 * EPG panel with a day list and a program list, shown and hidden through the view model's EPG
 * panel flag. Opening the panel expands it to a width derived from the screen and reloads the
 * days. When the days arrive, the list scrolls to today and focuses it. Focusing a day selects it
 * in the view model after a 500 ms pause, and the resulting program list is positioned at the
 * program airing now. The fragment is itself a key function: IptvMainFragment routes d-pad keys to
 * it, and it passes them to whichever of its two listeners is active.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpgWeek;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.ItemViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.model.ListResult;
import com.belmetra.longanone.binding.IptvEpgBindingBase;
import com.belmetra.longanone.common.ListResultUtil;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.base.BaseInfoFragment;
import com.belmetra.longanone.ui.common.anim.PanelWidthAnimator;
import com.belmetra.longanone.iptv.TvEpgAdapter;
import com.belmetra.longanone.iptv.WeekListAdapter;

import java.util.List;
import java.util.function.Function;

public class IptvEpgListFragment extends BaseInfoFragment implements Function<KeyEvent, Boolean> {
    protected IptvViewModelFactory viewModelFactory;

    protected IptvEpgBindingBase binding;
    protected IptvViewModel viewModel;
    protected WeekListAdapter weekAdapter;
    protected TvEpgAdapter epgAdapter;
    /**
     * Supplies the current time used to find the airing program. It must be set before any program
     * list arrives.
     */
    protected AppContext appContext;

    protected int epgWidth;
    protected Function<KeyEvent, Boolean> keyHandler;
    protected final WeekKeyListener weekKeyListener = new WeekKeyListener();
    protected final EpgKeyListener epgKeyListener = new EpgKeyListener();
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleWeekMessage);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = createViewModel();
        // Uses the view lifecycle owner, so bindings stop updating with the view.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        epgWidth = (int) getResources().getDimension(R.dimen.iptv_channel_list_width);
        int shrinkWidth = (int) getResources().getDimension(R.dimen.iptv_shrink_width);
        DisplayMetrics metrics = requireActivity().getResources().getDisplayMetrics();
        // The panel takes the screen width minus the channel list and shrink widths. For example,
        // 1920 - 600 - 100 gives 1220 px.
        epgWidth = metrics.widthPixels - epgWidth - shrinkWidth;
        // The day list gets the keys first.
        keyHandler = weekKeyListener;

        setupWeekList();
        setupEpgList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = IptvEpgBindingBase.inflate(inflater, container, false);
        return binding.getRoot();
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }

    /**
     * Clicking a program plays its recording.
     */
    private void onEpgClicked(ItemViewHolder<TvEpg> holder) {
        TvEpg epg = holder.getItem();
        viewModel.playRecording(epg);
    }

    private void onEpgFocusChanged(ItemViewHolder<TvEpg> holder, boolean inFocus) {
        TvEpg epg = holder.getItem();
        // Every program that gains or loses focus becomes the current EPG, since inFocus is not
        // checked.
        viewModel.setCurrentEpg(epg);
    }

    private void onWeekFocusChanged(@NonNull ItemViewHolder<TvEpgWeek> holder, boolean inFocus) {
        if (inFocus) {
            // Clears the shown program while the new day loads.
            viewModel.setCurrentEpg(null);
            handler.removeMessages(1);
            // load the focused day's EPG only after the focus has settled
            handler.sendMessageDelayed(handler.obtainMessage(1, holder.getItem()), 500);
        }
    }

    private void scrollToToday(@NonNull UIRecyclerView list, @NonNull ListResult<TvEpgWeek> result) {
        weekAdapter.setResult(result);
        int index = ValueUtil.index(weekAdapter.getItems(), (i, e) -> e.isToday());
        // Scrolls so today appears with up to two earlier days above it. For example, index 5
        // scrolls to 3, and index 1 clamps to 0.
        list.scrollToPosition(Math.max(0, index - 2));
        // Focus is delayed 100 ms so it lands after the scroll.
        list.focusPositionDelayed(index, 100);
    }

    private void scrollToNowEpg(@NonNull UIRecyclerView list, @NonNull ListResult<TvEpg> result) {
        // The adapter is updated before the emptiness check, so an empty result still clears the
        // list.
        epgAdapter.setResult(result);

        List<TvEpg> epgList = ListResultUtil.getList(result);
        if (ValueUtil.isListEmpty(epgList)) {
            return;
        }
        long now = appContext.now();
        // Looks for the program whose time range contains now. Its position becomes both the
        // remembered focus position and the scroll target.
        int index = ValueUtil.index(epgAdapter.getItems(), (i, e) -> e.checkIsNow(now), 0);
        list.setLastFocusPosition(index);
        list.scrollToPosition(index);
    }

    private void showEpgPanel(UIRecyclerView weekList, Boolean show) {
        if (show) {
            // Each opening resets key handling to the day list, whatever list had it when the
            // panel last closed.
            keyHandler = weekKeyListener;
            weekList.setVisibility(View.VISIBLE);
            PanelWidthAnimator.expand(binding.epgPanel, epgWidth);
            // Days are refreshed on every opening; the observer in setupWeekList then scrolls to
            // today.
            viewModel.refreshEpgWeeks();
        } else {
            PanelWidthAnimator.collapse(binding.epgPanel);
        }
    }

    // ui setup
    protected void setupWeekList() {
        UIRecyclerView weekList = binding.weekList;
        weekAdapter = new WeekListAdapter();
        weekAdapter.setOnItemFocusListener(this::onWeekFocusChanged);
        weekList.setAdapter(weekAdapter);
        weekList.setupFocus();

        // The visibility value is unboxed in showEpgPanel, so it must not be null.
        viewModel.getEpgPanelVisible().observe(getViewLifecycleOwner(), show -> showEpgPanel(weekList, show));
        viewModel.getEpgWeekList().observe(getViewLifecycleOwner(), result -> scrollToToday(weekList, result));
    }

    protected void setupEpgList() {
        UIRecyclerView epgList = binding.epgList;
        epgAdapter = new TvEpgAdapter();
        epgAdapter.setOnItemClickListener(this::onEpgClicked);
        epgAdapter.setOnItemFocusListener(this::onEpgFocusChanged);
        epgList.setAdapter(epgAdapter);

        viewModel.getEpgList().observe(getViewLifecycleOwner(), result -> scrollToNowEpg(epgList, result));
    }

    protected boolean handleWeekMessage(Message msg) {
        if (msg.what == 1) {
            TvEpgWeek week = (TvEpgWeek) msg.obj;
            // Runs only after focus has rested on a day for 500 ms, so days skipped over quickly
            // are never requested.
            viewModel.selectEpgWeek(week);
        }
        return true;
    }

    @Override
    public Boolean apply(KeyEvent event) {
        return keyHandler.apply(event);
    }

    /**
     * Handles the d-pad while the day list has focus. Up and down stop at the list ends, right is
     * consumed, and left moves to the programs.
     */
    protected class WeekKeyListener implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView weekList = binding.weekList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return weekList.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return weekAdapter.getItemCount() - 1 <= weekList.getLastFocusPosition();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // With no programs loaded, left closes the panel instead of moving focus into
                    // an empty list.
                    if (epgAdapter.getItemCount() == 0) {
                        viewModel.setEpgPanel(false);
                    } else {
                        keyHandler = epgKeyListener;
                        binding.epgList.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Handles the d-pad while the program list has focus. Left closes the panel, and right returns
     * to the day list.
     */
    protected class EpgKeyListener implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView epgList = binding.epgList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return epgList.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return epgAdapter.getItemCount() - 1 <= epgList.getLastFocusPosition();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    viewModel.setEpgPanel(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    keyHandler = weekKeyListener;
                    binding.weekList.requestFocus();
                    return true;
                default:
                    return false;
            }
        }
    }
}
