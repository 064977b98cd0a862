/*
 * Shows the channel list for the selected category and turns D-pad keys into paging, wrap-around
 * and panel moves on the view model. The list observes four view model values. The channel list
 * result's action decides whether the playing row, the first row or the last row is focused, and
 * the visibility of the channel list, the category panel and the EPG panel decides when the list
 * takes focus. pendingScrolls counts moves that are still settling; while it is above zero, apply
 * consumes every key, and delayed callbacks lower it again. Focusing a row selects its channel at
 * once, and after 500 ms without another focus change the view model loads the channel list.
 */
package com.belmetra.longanone.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.lib.ui.recyclerview.data.ListResult;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.iptv.TvChannelAdapter;

import java.util.function.Function;

public class IptvChannelListFragment extends BaseDialogFragment implements Function<KeyEvent, Boolean> {

    protected ISettings settings;
    protected IptvViewModelFactory viewModelFactory;

    protected IptvViewModel viewModel;
    protected ViewDataBinding binding;

    protected final Handler handler = new Handler(Looper.getMainLooper(), this::onChannelMessage);


    /**
     * This callback and the two below each undo one increment of pendingScrolls.
     */
    private void onScrollToFirstDone() {
        pendingScrolls--;
    }

    private void onScrollToLastDone() {
        pendingScrolls--;
    }

    /**
     * When false, Right does nothing and the list does not take focus back when the EPG panel
     * closes; it is changed through setKeepFocus.
     */
    protected boolean keepFocus = true;

    /**
     * Raised by Up on row 0, by Down on the last row and each time the list is shown. It is
     * lowered by the callbacks posted for ToFirst and ToLast updates (50 ms) and for showing the
     * list (300 ms).
     */
    protected int pendingScrolls = 0;

    private void onListUpdate(ListResult result) {
        // The adapter receives every result, including null, before the null check.
        adapter.setResult(result);
        if (result == null) {
            return;
        }
        int index;
        switch (result.getAction()) {
            case Init:
                // Init finds the playing channel, falling back to row 0, and remembers it. With
                // the category panel hidden, the row is selected and takes focus; with the panel
                // open the list only scrolls, so focus stays in the panel. A playing channel at
                // row 37 scrolls to 37.
                index = ValueUtil.index(adapter.getItems(), (pos, item) -> item.isPlaying, 0);
                recyclerView.setLastFocusPosition(index);
                if (ValueUtil.isFalse(viewModel.getCategoryPanelVisible())) {
                    recyclerView.selectPosition(index);
                } else if (index != 0) {
                    recyclerView.scrollToPosition(index);
                }
                viewModel.loadChannelListAsync();
                break;

            case ToFirst:
                recyclerView.selectPosition(0);
                recyclerView.postDelayed(this::onScrollToFirstDone, 50);
                break;

            case ToLast:
                int size = result.getItems().size();
                // An empty result selects row 0; a result of 40 items selects row 39.
                index = (size > 0) ? size - 1 : 0;
                recyclerView.selectPosition(index);
                recyclerView.postDelayed(this::onScrollToLastDone, 50);
                break;
            default:
                break;
        }
    }

    private void onFocusDelayDone() {
        pendingScrolls--;
    }

    private void onChannelListVisibility(Boolean visible) {
        if (visible) {
            // Keys are blocked for 300 ms after the list is shown.
            pendingScrolls++;
            recyclerView.postDelayed(this::onFocusDelayDone, 300);
        }
    }

    private void onCategoryPanelVisibility(Boolean visible) {
        // When the category panel closes, focus returns to the list.
        if (!visible) {
            recyclerView.requestFocus();
        }
    }

    private void onEpgPanelVisibility(Boolean visible) {
        if (!visible && keepFocus) {
            recyclerView.requestFocus();
        }
    }



    protected UIRecyclerView recyclerView;
    protected TvChannelAdapter adapter;
    protected boolean useNewLayout = false;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(4, viewModel);
        initRecyclerView();
    }

    @Override
    public Boolean apply(KeyEvent event) {
        // Every key is consumed while a move is pending.
        if (pendingScrolls > 0) {
            return true;
        }
        int index = recyclerView.getLastFocusPosition();
        int itemCount = adapter.getItemCount();

        switch (event.getKeyCode()) {
            // Left opens the category panel. Right opens the EPG panel only while keepFocus is set
            // and the list is not empty, and it consumes the key either way.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                viewModel.setCategoryPanel(true);

                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!keepFocus) {
                    return true;
                }
                if (adapter.getItemCount() != 0) {
                    viewModel.setEpgPanel(true);
                }

                return true;

            case KeyEvent.KEYCODE_DPAD_UP:
                // Up on row 0 blocks keys and clears the channels. Up on rows 1 to 19 also calls
                // resetChannelOrder but returns false, so focus still moves up; row 5 resets, row
                // 25 does not.
                if (index == 0) {
                    pendingScrolls++;
                    viewModel.clearChannels();
                    return true;
                }
                if (index < 20) {
                    viewModel.resetChannelOrder();
                }
                return false;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down within the last 20 rows loads the next page; for example, 100 items at index 85
                // leaves 15. On the last row, or on an empty list, it sorts instead and blocks
                // keys until ToLast.
                if (index < itemCount - 1) {
                    if (itemCount - index < 20) {
                        viewModel.loadNextPage();
                    }
                    return false;
                }
                pendingScrolls++;
                viewModel.sortChannels();
                return true;

            default:
                return false;
        }
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }

    protected int getLayoutId() {
        // The same four theme styles as the category panel select the new layout and set
        // useNewLayout, which the adapter reads in initRecyclerView.
        ThemeStyle style = ThemeStyle.resolveForSettings(settings);
        switch (style) {
            case NewNormal:
            case LinuxNormal:
            case NewFormuler:
            case LinuxFormuler:
                useNewLayout = true;
                return R.layout.iptv_channel_list_new_layout;
            default:
                return R.layout.iptv_channel_list_layout;
        }
    }

    private static final int MSG_SELECT_CHANNEL = 1;

    /**
     * Reached 500 ms after the last focus gain; it asks the view model to load the channel list.
     */
    protected boolean onChannelMessage(Message msg) {
        if (msg.what == MSG_SELECT_CHANNEL) {
            viewModel.loadChannelListAsync();
        }
        return true;
    }

    protected void onChannelFocusChanged(UIViewHolder<TvChannel> holder, boolean hasFocus) {
        // The holder mirrors both gain and loss of focus. On gain, the EPG info is reset and the
        // channel is selected at once, and the delayed load is restarted, so fast scrolling leads
        // to one load.
        holder.setFocused(hasFocus);
        if (hasFocus) {
            viewModel.resetEpgInfo();
            TvChannel channel = holder.getItem();
            viewModel.selectChannel(channel);
            handler.removeMessages(MSG_SELECT_CHANNEL);
            handler.sendEmptyMessageDelayed(MSG_SELECT_CHANNEL, 500);
        }
    }

    protected void onChannelClicked(UIViewHolder<TvChannel> holder) {
        TvChannel channel = holder.getItem();
        // A playing channel only closes the list; any other channel starts playing, and the list
        // closes in both cases.
        if (channel.isPlaying) {
            viewModel.setChannelList(false);
        } else {
            viewModel.playChannel(channel);
        }
        viewModel.setChannelList(false);
    }




    public void setKeepFocus(boolean keepFocus) {
        this.keepFocus = keepFocus;
    }

    protected void initRecyclerView() {
        recyclerView = binding.getRoot().findViewById(R.id.data_list);
        recyclerView.enableFocusMemory();
        // Focus memory and centred scrolling are set before the adapter is attached.
        recyclerView.setScrollMode(UIRecyclerView.SCROLL_MODE_CENTER);

        adapter = new TvChannelAdapter(useNewLayout);

        adapter.setOnItemClickListener(this::onChannelClicked);
        adapter.setOnItemFocusListener(this::onChannelFocusChanged);
        recyclerView.setAdapter(adapter);

        // Each result goes through onListUpdate, which applies its action after the adapter is
        // updated.
        viewModel.getChannelList().observe(
                getViewLifecycleOwner(),
                listResult -> {
                    onListUpdate(listResult);
                }
        );

        viewModel.getChannelListVisible().observe(
                getViewLifecycleOwner(),
                visible -> {
                    onChannelListVisibility(visible);
                }
        );

        viewModel.getCategoryPanelVisible().observe(
                getViewLifecycleOwner(),
                visible -> {
                    onCategoryPanelVisibility(visible);
                }
        );

        viewModel.getEpgPanelVisible().observe(
                getViewLifecycleOwner(),
                visible -> {
                    onEpgPanelVisibility(visible);
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending select messages so no load runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
