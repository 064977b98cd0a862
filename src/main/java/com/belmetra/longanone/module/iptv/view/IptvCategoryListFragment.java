/*
 * Shows the category list as a side panel that opens and closes with the view model's
 * category-panel flag, and applies a category once focus has rested on it. onCreateView picks a
 * layout from the theme style. onViewCreated builds the view model from the host activity, then
 * sets up the list, which observes the category list and the panel flag before asking for a
 * refresh. Each focus change posts a delayed message, and only the latest one is acted on,
 * provided its row still holds focus. apply handles D-pad keys sent to the panel and wraps up and
 * down around the list ends.
 */
package com.belmetra.longanone.module.iptv.view;

import android.animation.Animator;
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

import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.navigation.ThemeStyle;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.base.BaseInfoFragment;
import com.belmetra.longanone.ui.common.anim.PanelWidthAnimator;
import com.belmetra.longanone.iptv.TvCategoryAdapter;

import java.util.function.Function;

public class IptvCategoryListFragment extends BaseInfoFragment implements Function<KeyEvent, Boolean> {

    protected ISettings settings;
    protected ActivityTracker navigator;
    protected IptvViewModelFactory viewModelFactory;

    protected IptvViewModel viewModel;
    protected ViewDataBinding binding;
    /**
     * Width the panel expands to, from iptv_category_list_width; the float from getDimension is
     * truncated by the cast.
     */
    protected int panelWidth;

    /**
     * Runs after the password check passes: it sets the adult-unlocked flag that onCategoryMessage
     * checks, then selects the category.
     */
    private void selectCategory(TvCategory category) {
        viewModel.setAdultUnlocked(true);
        viewModel.selectCategory(category, false);
    }

    /**
     * Called when the expand animation ends, so the row is selected only once the panel is at full
     * width.
     */
    private void scrollToPosition(int position, Animator animator) {
        recyclerView.selectPosition(position);
    }

    /**
     * The list is hidden only after the collapse animation finishes.
     */
    private void onHideAnimationEnd(Animator animator) {
        recyclerView.setVisibility(View.GONE);
    }

    private void onVisibilityChanged(Boolean visible) {
        if (visible) {
            // Finds the row whose id matches the current category, falls back to row 0 when none
            // matches, and records that row as the remembered focus position.
            TvCategory current = viewModel.getCurrentCategory();
            int index = ValueUtil.index(adapter.getItems(), (pos, item) -> item.id == current.id, 0);
            recyclerView.setLastFocusPosition(index);
            recyclerView.setVisibility(View.VISIBLE);
            PanelWidthAnimator.expand(recyclerView, panelWidth, animator -> scrollToPosition(index, animator));
        } else {
            PanelWidthAnimator.collapse(recyclerView, this::onHideAnimationEnd);
        }
    }

    protected UIRecyclerView recyclerView;
    protected TvCategoryAdapter adapter;
    /**
     * Set by getLayoutId during onCreateView, before initRecyclerView passes it to the adapter;
     * once true, it is never reset.
     */
    protected boolean useNewLayout = false;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before initRecyclerView, which observes it.
        viewModel = createViewModel();
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(4, viewModel);
        panelWidth = (int) getResources().getDimension(R.dimen.iptv_category_list_width);
        initRecyclerView();
    }

    @Override
    public Boolean apply(KeyEvent event) {
        // Focus moves to the list whatever the key is.
        recyclerView.requestFocus();
        int index = 0;
        int count = adapter.getItemCount();
        switch (event.getKeyCode()) {
            // Up on row 0 jumps to the last row. Down on the last row jumps to row 0, so with 12
            // categories, Down at row 11 selects row 0. Otherwise false is returned and the normal
            // focus move runs.
            case KeyEvent.KEYCODE_DPAD_UP:
                index = recyclerView.getLastFocusPosition();
                if (index == 0 && count > 0) {
                    recyclerView.selectPosition(count - 1);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                index = recyclerView.getLastFocusPosition();
                if (count > 0 && index == (count - 1)) {
                    recyclerView.selectPosition(0);
                    return true;
                }
                return false;

            // Left closes the channel list, the bottom bar and the panel. Right only clears the
            // category-panel flag.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                viewModel.setChannelList(false);
                viewModel.setBottomBarVisible(false);
                hideCategoryPanel();
                return true;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                viewModel.setCategoryPanel(false);
                return true;

            default:
                return false;
        }
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }


    protected int getLayoutId() {
        // Four theme styles use the new layout and set useNewLayout; every other style uses the
        // classic layout.
        ThemeStyle style = ThemeStyle.resolveForSettings(settings);
        switch (style) {
            case NewNormal:
            case LinuxNormal:
            case NewFormuler:
            case LinuxFormuler:
                useNewLayout = true;
                return R.layout.iptv_category_list_new_layout;
            default:
                return R.layout.iptv_category_list_layout;
        }
    }


    private static final int MSG_APPLY_CATEGORY = 1;

    /**
     * Posts the delayed category apply on the main looper; onDestroy clears it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::onCategoryMessage);



    protected boolean onCategoryMessage(Message msg) {

        if (msg.what == MSG_APPLY_CATEGORY) {
            // msg.obj holds the boxed row position. A message is dropped if its position is
            // negative or if that row no longer holds the remembered focus: if focus moves from
            // row 3 to row 4, a surviving message for row 3 is ignored.
            int index = (int) msg.obj;
            if (index != recyclerView.getLastFocusPosition() || index < 0) {
                return true;
            }
            TvCategory category = adapter.getItem(index);
            // A locked adult category reloads the channels, switches to that category, then opens
            // the password check, whose success calls selectCategory. Any other category is
            // selected at once with true.
            if (category.isAdult && !viewModel.isAdultUnlocked()) {
                viewModel.reloadChannels();
                viewModel.switchAdultCategory(category);
                navigator.showPasswordCheck(false, () -> selectCategory(category));
            } else {
                viewModel.selectCategory(category, true);
            }
        }
        return true;
    }



    protected void onFocusChanged(UIViewHolder<TvCategory> holder, boolean hasFocus) {
        if (hasFocus) {
            // Removing earlier messages first means only the last row focused within the delay is
            // applied; adult rows wait 1000 ms and others wait 500 ms.
            handler.removeMessages(MSG_APPLY_CATEGORY);
            Message msg = handler.obtainMessage(MSG_APPLY_CATEGORY,
                    holder.getItemPosition());
            long delay = holder.getItem().isAdult ? 1000 : 500;
            handler.sendMessageDelayed(msg, delay);
        }
    }

    protected void hideCategoryPanel() {
        navigator.hide();
    }

    protected void initRecyclerView() {
        recyclerView = binding.getRoot().findViewById(R.id.data_list);
        // useNewLayout is already set here because getLayoutId ran in onCreateView.
        adapter =  new TvCategoryAdapter(useNewLayout);

        adapter.setOnItemFocusListener(this::onFocusChanged);
        recyclerView.setAdapter(adapter);
        recyclerView.enableFocusMemory();
        viewModel.getCategoryList().observe(
                getViewLifecycleOwner(),
                listResult -> {
                    adapter.setResult(listResult);
                }
        );

        viewModel.getCategoryPanelVisible().observe(
                getViewLifecycleOwner(),
                visible -> {
                    onVisibilityChanged(visible);
                });



        // The refresh is requested after both observers are attached, so the result reaches the
        // adapter.
        viewModel.refreshCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending category messages so none runs after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
