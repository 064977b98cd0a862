/*
 * Player options dialog with two lists: a menu of PlayerMenuItem entries, and a value panel that
 * slides out beside an expandable entry. When focus rests on a menu row for 500 ms, a handler
 * message opens the panel next to that row and asks the view model to load its options; the
 * options LiveData then fills the value adapter. D-pad keys go to whichever listener keyHandler
 * holds. The two listeners swap on left and right and move focus between the lists. Entries that
 * are not expandable act on click instead, and remote shortcuts cover favourite, audio and
 * subtitle.
 */
package com.belmetra.longanone.module.iptv.view;

import android.animation.Animator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.ItemViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.binding.IptvChannelMenuBinding;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.longanone.module.iptv.viewmodel.IptvViewModelFactory;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.anim.PanelWidthAnimator;
import com.belmetra.longanone.ui.common.key.RemoteKey;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.iptv.SettingOptionAdapter;
import com.belmetra.longanone.iptv.SettingValueAdapter;
import com.belmetra.longanone.ui.menu.PlayerMenuItem;

import java.util.List;
import java.util.function.Function;

public class IptvChannelMenuFragment extends BaseDialogFragment {
    protected IptvViewModelFactory viewModelFactory;
    protected ActivityTracker navigator;

    protected IptvChannelMenuBinding binding;
    protected IptvViewModel viewModel;
    protected SettingOptionAdapter menuAdapter;
    protected SettingValueAdapter valueAdapter;
    /**
     * This entry is focused once the menu list has been built.
     */
    protected final PlayerMenuItem initialAction;

    /**
     * The width the value panel expands to, read from a dimension resource in setupViews.
     */
    protected int valueListWidth;
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * -1 means no panel has been opened yet. focusMenuItem compares against it to avoid reopening
     * a panel that is already open.
     */
    protected int focusedIndex = -1;
    /**
     * Holds either menuKeyListener or valueKeyListener. It is null until setupViews sets it to
     * menuKeyListener.
     */
    protected Function<KeyEvent, Boolean> keyHandler;
    protected MenuKeyListener menuKeyListener = new MenuKeyListener();
    protected ValueKeyListener valueKeyListener = new ValueKeyListener();

    /**
     * Any positive value makes onDialogKeyDown consume every key-down. It starts at 0.
     */
    protected int keyGuardCount = 0;

    public IptvChannelMenuFragment(PlayerMenuItem action) {
        this.initialAction = action;
    }

    /**
     * Runs after the collapse animation finishes, so the options are cleared only once the panel
     * is hidden.
     */
    private void onHideAnimationEnd(Animator a) {
        viewModel.clearMenuOptions();
    }

    private void selectAudioTrack() {
        focusMenuItemOfType(PlayerMenuItem.AudioTrack);
    }

    private void selectSubtitle() {
        focusMenuItemOfType(PlayerMenuItem.Subtitle);
    }

    protected void onMenuFocusChanged(@NonNull ItemViewHolder<PlayerMenuItem> holder, boolean inFocus) {
        // Focus changes are ignored while the value list owns the keys. Because the right-key
        // handler switches keyHandler before moving focus, the menu row losing focus then does not
        // collapse the panel.
        if (keyHandler != menuKeyListener) return;

        if (inFocus) {
            handler.removeMessages(1);
            // Debounces focus: while the user scrolls quickly, only the row where focus rests for
            // 500 ms opens a panel. The message carries the adapter position.
            handler.sendMessageDelayed(handler.obtainMessage(1, holder.getAdapterPosition()), 500);
        } else {
            PanelWidthAnimator.collapse(binding.valuePanel, this::onHideAnimationEnd);
        }
    }

    protected void onMenuItemClicked(@NonNull ItemViewHolder<PlayerMenuItem> holder) {
        PlayerMenuItem type = holder.getItem();
        // Expandable entries are served by the value panel, so a click on them does nothing.
        if (type.isExpandable()) return;

        switch (type) {
            case Epg:
                navigator.openEpg();
                dismiss();
                break;
            case ClearHistory:
                // The confirmation gets clearHistoryAsync as its callback, and the menu closes
                // right away without waiting for the answer.
                navigator.confirmClearHistory(false, viewModel::clearHistoryAsync);
                dismiss();
                break;
            case EditCategory:
                navigator.openCategoryEditor();
                dismiss();
                break;
            // Unlike the other actions, Fav skips the dismiss() call.
            case Fav:
                toggleFavorite();
                break;
            case Search:
                viewModel.showChannelSettings();
                dismiss();
                break;
            case TimeShift:
                viewModel.requestTimeShift();
                dismiss();
                break;
        }
    }

    protected void onValueItemClicked(@NonNull ItemViewHolder<OptionItem<Object>> holder) {
        viewModel.applyMenuSelection(holder.getItem().getValue());
    }

    protected void toggleFavorite() {
        TvChannel channel = viewModel.getPlayingChannel().getValue();
        // With no playing channel there is nothing to toggle, so the row is left as it is.
        if (channel == null) return;

        int index = ValueUtil.index(menuAdapter.getItems(), (i, type) -> type == PlayerMenuItem.Fav);
        // The row is shown as the opposite of the channel's current isFav before the view model
        // toggles it, so the icon shows the new state immediately.
        menuAdapter.getItem(index).setActive(!channel.isFav);
        menuAdapter.notifyItemChanged(index);

        viewModel.togglePlayingFavorite();
    }

    protected void focusMenuItemOfType(PlayerMenuItem type) {
        int index = ValueUtil.index(menuAdapter.getItems(), (i, t) -> t == type);
        binding.menuList.focusPosition(index);
    }

    protected void setupMenuList() {
        UIRecyclerView menuList = binding.menuList;
        // Only the entry types the view model reports as available appear in the menu.
        List<PlayerMenuItem> types = viewModel.getAvailableMenuTypes();
        menuAdapter = new SettingOptionAdapter(types);
        menuAdapter.setOnItemClickListener(this::onMenuItemClicked);
        menuAdapter.setOnItemFocusListener(this::onMenuFocusChanged);

        menuList.setAdapter(menuAdapter);
        menuList.setupFocus();
        menuList.setFocusedByDefault(true);

        // Runs after the adapter is attached, so the position lookup and the focus request see the
        // filled list.
        focusMenuItemOfType(initialAction);
    }

    protected void setupValueList() {
        UIRecyclerView valueList = binding.valueList;
        valueAdapter = new SettingValueAdapter();
        valueAdapter.setOnItemClickListener(this::onValueItemClicked);
        valueList.setAdapter(valueAdapter);
        valueList.setupFocus();
        valueList.setFocusedByDefault(true);

        // Every new options result replaces the value list contents. It is observed with the
        // fragment as lifecycle owner.
        viewModel.getMenuOptions().observe(this, valueAdapter::setResult);
    }

    @Override
    protected boolean onDialogKeyDown(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are processed; key-up events are passed on unhandled.
        if (event.getAction() == KeyEvent.ACTION_UP)
            return false;

        if (keyGuardCount > 0)
            return true;

        // Shortcuts take priority over d-pad routing.
        if (shortcuts.handle(keyCode))
            return true;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // D-pad keys go to the active listener, whose result decides whether the dialog
                // consumes the key.
                return keyHandler.apply(event);
            default:
                return super.onDialogKeyDown(dialog, keyCode, event);
        }
    }

    @Override
    protected void setupViews() {
        // The view model must exist before the lists are set up, because both read from it.
        viewModel = createViewModel();
        binding.setLifecycleOwner(this);

        valueListWidth = (int) getResources().getDimension(R.dimen.iptv_settings_value_list_width);
        // Keys start in the menu list.
        keyHandler = menuKeyListener;

        setupMenuList();
        setupValueList();
    }

    @Override
    protected void registerShortcuts() {
        shortcuts.clear();
        shortcuts.register(RemoteKey.Fav, this::toggleFavorite);
        shortcuts.register(RemoteKey.Audio, this::selectAudioTrack);
        shortcuts.register(RemoteKey.Subtitle, this::selectSubtitle);
    }

    protected boolean isItemEnabled(int position) {
        // An entry counts as enabled only when it is expandable, meaning it can open a value
        // panel.
        return menuAdapter.getItem(position).isExpandable();
    }

    protected IptvViewModel createViewModel() {
        return viewModelFactory.create(requireActivity());
    }

    protected void focusMenuItem(int index) {
        if (!isItemEnabled(index)) return;

        PlayerMenuItem type = menuAdapter.getItem(index);
        // the value panel is already open for this item
        if (focusedIndex == index && binding.valuePanel.getWidth() > 0) return;

        focusedIndex = index;
        // The lookup gives null for a row that is not laid out. The panel then keeps its previous
        // position but still expands.
        View item = binding.menuList.getLayoutManager().findViewByPosition(index);
        if (item != null) {
            // Places the panel just right of the row and level with it. For example, a row at x 0
            // with width 300 puts the panel at x 300.
            binding.valuePanel.setX(item.getX() + item.getWidth());
            binding.valuePanel.setY(binding.menuList.getY() + item.getY());
        }
        PanelWidthAnimator.expand(binding.valuePanel, valueListWidth);

        viewModel.loadMenuOptions(type);
    }

    protected boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Drops any other pending focus message, so only this position opens a panel.
            handler.removeMessages(1);
            // The message object is the boxed adapter position set in onMenuFocusChanged.
            int pos = (Integer) msg.obj;
            focusMenuItem(pos);
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IptvChannelMenuBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending focus messages, so none can open a panel after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Handles the d-pad while the value list has focus. Up at the first item and down at the last
     * are consumed, so focus cannot leave the list.
     */
    protected class ValueKeyListener implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView valueList = binding.valueList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return valueList.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return valueList.getLastFocusPosition() >= valueAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Gives the keys back to the menu before focusing it, so the menu's focus
                    // callback acts again.
                    keyHandler = menuKeyListener;
                    binding.menuList.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return false;
                default:
                    return false;
            }
        }
    }

    /**
     * Handles the d-pad while the menu list has focus. Left is always consumed, and up or down at
     * either end stops there.
     */
    protected class MenuKeyListener implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView menuList = binding.menuList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return menuList.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return menuList.getLastFocusPosition() >= menuAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // While a focus message is still pending, the panel for the current row may
                    // not be open yet, so right is consumed without moving focus.
                    if (!handler.hasMessages(1)) {
                        if (isItemEnabled(menuList.getLastFocusPosition())) {
                            // Switching keyHandler before requesting focus keeps
                            // onMenuFocusChanged from collapsing the panel when the menu row loses
                            // focus.
                            keyHandler = valueKeyListener;
                            binding.valueList.resetFocus();
                            binding.valueList.requestFocus();
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
