/*
 * Runs a settings panel of up to three cascading lists, a main menu, a sub-menu and a value list,
 * navigated with D-pad keys. The key listener hands arrow keys to whichever handler keyHandler
 * holds, and each handler moves focus between lists and swaps keyHandler. When a row gains focus,
 * a delayed message 1 is posted; when it fires, the sub-menu or value panel opens beside that row
 * and SettingsViewModel loads its content, which reaches the adapters through LiveData observers.
 * A list with nonzero width is read as an open panel.
 */
package com.belmetra.longanone.settings.panel;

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

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.ui.recyclerview.UIAdapter;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.UIViewHolder;
import com.belmetra.longanone.binding.MenuBindingBase;
import com.belmetra.longanone.common.ThemeUtil;
import com.belmetra.longanone.module.core.setting.viewmodel.SettingsViewModel;
import com.belmetra.longanone.navigation.ActivityTracker;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.common.anim.PanelWidthAnimator;
import com.belmetra.longanone.ui.dialog.settings.SettingCategory;
import com.belmetra.longanone.ui.dialog.settings.SettingsItem;
import com.belmetra.longanone.settings.options.MenuItem;
import com.belmetra.longanone.settings.options.OptionListAdapter;
import com.belmetra.longanone.settings.options.OptionViewHolder;
import com.belmetra.longanone.settings.options.ValueListAdapter;
import com.belmetra.longanone.ui.dialog.option.OptionItem;

import java.util.function.Function;

public class SettingsFragment extends SettingsBaseFragment {
    protected SettingsViewModel viewModel;
    protected OptionListAdapter mainAdapter;
    protected OptionListAdapter subAdapter;
    protected ValueListAdapter valueAdapter;
    protected MenuBindingBase binding;
    /**
     * Width that the sub and value panels expand to.
     */
    protected int sidebarWidth;
    /**
     * Handles arrow keys for the list that currently owns navigation; the focus callbacks also
     * check it and ignore lists that aren't being navigated.
     */
    protected Function<KeyEvent, Boolean> keyHandler;
    /**
     * Runs on the main thread; message 1 carries the adapter position of the row whose panel
     * should open.
     */
    protected Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    /**
     * Main row whose sub panel was opened last, so focusing it again while that panel is shown
     * doesn't reload it.
     */
    protected int mainPosition = -1;
    /**
     * Row whose value panel was opened last, counted in whichever list supplied it.
     */
    protected int subPosition = -1;
    protected ActivityTracker navigator;
    /**
     * MainKeyHandler drives the main list, SubKeyHandler the sub list and ValueKeyHandler the value
     * list.
     */
    protected MainKeyHandler mainKeyHandler = new MainKeyHandler();
    protected SubKeyHandler subKeyHandler = new SubKeyHandler();
    protected ValueKeyHandler valueKeyHandler = new ValueKeyHandler();
    /**
     * Number of key-lock windows still running; each accepted key adds one and releaseKeyLock
     * removes it.
     */
    protected int keyBusyCount = 0;
    /**
     * Vertical lift of 5 dp, in pixels, that raises a side panel above the row it belongs to.
     */
    protected int panelOffset = 0;
    /**
     * Becomes true once the password check succeeds and unlocks ClickSubMenu rows; this class
     * never sets it back to false.
     */
    protected boolean subMenuOpened = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MenuBindingBase.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending focus message so that it can't open a panel after the fragment is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean onKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up events pass on unhandled.
        if (event.getAction() == KeyEvent.ACTION_UP)
            return false;
        // Swallow keys arriving within 160 ms of the previous one
        // While busy, every key, not only the D-pad, is consumed and ignored.
        if (keyBusyCount > 0)
            return true;
        keyBusyCount++;
        // The release is posted before dispatch, so the lock opens 160 ms later whether or not the
        // key is consumed.
        binding.mainList.postDelayed(this::releaseKeyLock, 160);
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // The active list handler's return value decides whether the key is consumed or
                // left for normal processing.
                return keyHandler.apply(event);
            default:
                return super.onKeyEvent(dialog, keyCode, event);
        }
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        sidebarWidth = (int) getResources().getDimension(R.dimen.settings_sidebar_width);
        panelOffset = ThemeUtil.dpToPx(requireContext(), 5.0F);
        // Navigation starts in the main list; this must be set before the lists are wired, because
        // their focus callbacks compare against it.
        keyHandler = mainKeyHandler;
        setupMainList();
        setupSubList();
        setupValueList();
    }
    
    protected void setupMainList() {
        UIRecyclerView listView = binding.mainList;
        mainAdapter = new OptionListAdapter(true);
        mainAdapter.setOnItemClickListener(this::onItemClicked);
        mainAdapter.setOnItemFocusChangeListener(this::onMainSelectionChanged);
        listView.setAdapter(mainAdapter);
        listView.initFocus();
        listView.setFocusedByDefault(true);
        viewModel.getMainMenu().observe(this, mainAdapter::setItems);
        // Only the main menu is loaded at once; the sub and value lists fill when a row's panel
        // opens.
        viewModel.loadMainMenu();
    }
    
    protected void setupValueList() {
        UIRecyclerView listView = binding.valueList;
        valueAdapter = new ValueListAdapter();
        valueAdapter.setOnItemClickListener(this::onValueClicked);
        listView.setAdapter(valueAdapter);
        listView.initFocus();
        listView.setFocusedByDefault(true);
        viewModel.getOptions().observe(this, valueAdapter::setItems);
    }
    
    /**
     * isMain false gives sub rows the value background; items arrive when showSubMenuPanel calls
     * loadSubMenu.
     */
    protected void setupSubList() {
        UIRecyclerView listView = binding.subList;
        subAdapter = new OptionListAdapter(false);
        subAdapter.setOnItemClickListener(this::onItemClicked);
        subAdapter.setOnItemFocusChangeListener(this::onSubSelectionChanged);
        listView.setAdapter(subAdapter);
        listView.initFocus();
        listView.setFocusedByDefault(true);
        viewModel.getSubMenu().observe(this, subAdapter::setItems);
    }
    
    /**
     * Gaining focus replaces any pending message 1 with a new one 500 ms later, so scrolling
     * quickly past rows opens only the row where focus settles. Losing focus collapses the value
     * panel if it is open, otherwise the sub panel, and empties the matching data once the
     * animation ends.
     */
    protected void onMainSelectionChanged(UIViewHolder<MenuItem> holder, boolean hasFocus) {
        ((OptionViewHolder) holder).setSelectedState(hasFocus);
        // Once navigation has moved into a side list, focus changes in the main list no longer
        // open or close panels.
        if (keyHandler != mainKeyHandler)
            return;
        
        if (hasFocus) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1, holder.getAdapterPosition()), 500);
        } else if (binding.valueList.getWidth() > 0) {
            PanelWidthAnimator.collapse(binding.valueList, this::onMainHidden);
        } else if (binding.subList.getWidth() > 0) {
            PanelWidthAnimator.collapse(binding.subList, this::onSubHidden);
        }
    }
    
    private void onMainHidden(Animator animator) {
        viewModel.showEmptyOptions();
    }
    
    /**
     * Follows the main list's scheme: a focused sub row schedules message 1 with its position, and
     * losing focus collapses the value panel and empties the options afterwards.
     */
    protected void onSubSelectionChanged(UIViewHolder<MenuItem> holder, boolean hasFocus) {
        ((OptionViewHolder) holder).setSelectedState(hasFocus);
        if (keyHandler != subKeyHandler)
            return;
        
        if (hasFocus) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1, holder.getAdapterPosition()), 500);
        } else if (binding.valueList.getWidth() > 0) {
            PanelWidthAnimator.collapse(binding.valueList, this::onValueHidden);
        }
    }
    
    private void onSubHidden(Animator animator) {
        viewModel.showEmptySubMenu();
    }
    
    private void onValueHidden(Animator animator) {
        viewModel.showEmptyOptions();
    }
    
    protected void onValueClicked(UIViewHolder<OptionItem<Object>> holder) {
        // Passes the raw value of the clicked option to saveOption; nothing here closes the panel.
        viewModel.saveOption(holder.getData().getValue());
    }
    
    /**
     * Only Click rows, and ClickSubMenu rows while they are still locked, respond to a click.
     * ParentLock first asks for the password and opens its sub-menu only on success; every other
     * accepted setting goes to onMainMenuClick.
     */
    protected void onItemClicked(UIViewHolder<MenuItem> holder) {
        MenuItem item = holder.getData();
        SettingsItem setting = item.getSetting();
        SettingCategory kind = setting.getKind();
        switch (kind) {
            case Click:
                break;
            case ClickSubMenu:
                if (subMenuOpened)
                    return;
                break;
            default:
                return;
        }
        if (setting == SettingsItem.ParentLock)
            navigator.showPasswordCheck(false, () -> openSubMenuAfterLock(holder));
        else
            viewModel.onMainMenuClick(setting);
    }
    
    /**
     * The adapter position is read when the password check succeeds, not when the row was clicked.
     */
    private void openSubMenuAfterLock(UIViewHolder<MenuItem> holder) {
        subMenuOpened = true;
        showSubMenuPanel(holder.getAdapterPosition());
    }
    
    protected boolean handleMessage(Message message) {
        if (message.what == 1) {
            // Clears any duplicate message 1 before acting; every message is reported as handled.
            handler.removeMessages(1);
            onMainItemFocused((int) message.obj);
        }
        return true;
    }
    
    /**
     * Also serves sub rows: with the sub handler active, the position belongs to the sub list and
     * goes straight to showValuePanel. In the main list, OptionList rows open the value panel and
     * SubMenu rows the sub panel, and ClickSubMenu rows fall through to SubMenu only once
     * unlocked. With the value handler active, nothing happens.
     */
    protected void onMainItemFocused(int position) {
        if (keyHandler == mainKeyHandler) {
            MenuItem item = mainAdapter.getItem(position);
            SettingsItem setting = item.getSetting();
            switch (setting.getKind()) {
                case OptionList:
                    showValuePanel(position);
                    return;
                case ClickSubMenu:
                    if (!subMenuOpened)
                        return;
                case SubMenu:
                    showSubMenuPanel(position);
                default:
                    break;
            }
        } else if (keyHandler == subKeyHandler) {
            showValuePanel(position);
        }
    }
    
    /**
     * Skipped when the sub panel for the same main row is already open. The panel sits flush with
     * the row's right edge and panelOffset above its top: a row at x 0 with width 300 and y 120,
     * in a main list at y 40 with panelOffset 10, puts the panel at x 300, y 150. If the row view
     * isn't laid out, the panel keeps its previous position.
     */
    protected void showSubMenuPanel(int position) {
        if (mainPosition == position && binding.subList.getWidth() > 0)
            return;
        mainPosition = position;
        MenuItem item = mainAdapter.getItem(position);
        SettingsItem setting = item.getSetting();
        viewModel.loadSubMenu(setting);
        View v = binding.mainList.getLayoutManager().findViewByPosition(position);
        if (v != null) {
            binding.subList.setX(v.getX() + v.getWidth());
            binding.subList.setY(binding.mainList.getY() + v.getY() - panelOffset);
        }
        PanelWidthAnimator.expand(binding.subList, sidebarWidth);
    }
    
    protected void showValuePanel(int position) {
        if (subPosition == position && binding.valueList.getWidth() > 0)
            return;
        subPosition = position;
        // An open sub panel means the position refers to the sub list; otherwise it refers to the
        // main list.
        boolean opened = binding.subList.getWidth() > 0;
        UIAdapter adapter = opened ? subAdapter : mainAdapter;
        // Positions past the end of the chosen list, and rows that aren't OptionList, open
        // nothing.
        if (adapter.getItemCount() <= position)
            return;
        MenuItem item = (MenuItem) adapter.getItem(position);
        SettingsItem setting = item.getSetting();
        if (setting.getKind() != SettingCategory.OptionList)
            return;
        viewModel.loadOptions(setting);
        if (opened) {
            View v = binding.subList.getLayoutManager().findViewByPosition(position);
            if (v != null) {
                binding.valueList.setX(binding.subList.getX() + binding.subList.getWidth());
                // Beside the sub panel, the value panel is raised by twice panelOffset: a sub
                // panel at y 150, a row at y 60 and an offset of 10 give y 190.
                binding.valueList.setY(binding.subList.getY() + v.getY() - panelOffset * 2);
            }
        } else {
            View v = binding.mainList.getLayoutManager().findViewByPosition(position);
            if (v != null) {
                binding.valueList.setX(v.getX() + v.getWidth());
                binding.valueList.setY(binding.mainList.getY() + v.getY() - panelOffset);
            }
        }
        PanelWidthAnimator.expand(binding.valueList, sidebarWidth);
    }
    
    private void releaseKeyLock() {
        // Undoes one increment from onKeyEvent; keys are accepted again once the count is back to
        // zero.
        keyBusyCount--;
    }
    
    /**
     * Up and down are consumed at the first and last row, which keeps focus inside the list;
     * otherwise they are left to normal handling. Right enters the focused row's side panel, and
     * left isn't handled here.
     */
    protected class MainKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView list = binding.mainList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return list.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return list.getLastFocusPosition() >= mainAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    MenuItem item = mainAdapter.getItem(list.getLastFocusPosition());
                    if (item == null)
                        return true;
                    switch (item.getSetting().getKind()) {
                        case ClickSubMenu:
                            // A locked ClickSubMenu row asks for the password and opens its sub
                            // panel on success; once unlocked, it falls through and behaves like
                            // SubMenu.
                            if (!subMenuOpened) {
                                navigator.showPasswordCheck(false, () -> openSubMenuFromKey(list));
                                break;
                            }
                        case SubMenu:
                            // Focus moves only when no panel message is pending, so the panel
                            // already shows this row's content; an empty sub list leaves focus in
                            // the main list.
                            if (!handler.hasMessages(1)) {
                                if(subAdapter.getItemCount() == 0)
                                    break;
                                keyHandler = subKeyHandler;
                                binding.subList.resetFocusPosition();
                                binding.subList.requestFocus();
                            }
                            break;
                        case OptionList:
                            if (!handler.hasMessages(1)) {
                                // The value panel follows the same rule, and focus stays put when
                                // the panel has no options.
                                if(valueAdapter.getItemCount() == 0)
                                    break;
                                keyHandler = valueKeyHandler;
                                binding.valueList.resetFocusPosition();
                                binding.valueList.requestFocus();
                            }
                    }
                    // Right is always consumed in the main list, even when focus doesn't move.
                    return true;
                }
            }
            return false;
        }
        
        private void openSubMenuFromKey(UIRecyclerView list) {
            subMenuOpened = true;
            showSubMenuPanel(list.getLastFocusPosition());
        }
    }
    
    /**
     * Left returns navigation to the main list and hides any open value panel. Right enters the
     * value panel only from an OptionList row with no pending panel message.
     */
    protected class SubKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView list = binding.subList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return list.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return list.getLastFocusPosition() >= subAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    keyHandler = mainKeyHandler;
                    binding.mainList.requestFocus();
                    if (binding.valueList.getWidth() > 0)
                        PanelWidthAnimator.hide(binding.valueList);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    MenuItem item = subAdapter.getItem(list.getLastFocusPosition());
                    if (item == null)
                        return true;
                    switch (item.getSetting().getKind()) {
                        case OptionList:
                            if (!handler.hasMessages(1)) {
                                keyHandler = valueKeyHandler;
                                binding.valueList.resetFocusPosition();
                                binding.valueList.requestFocus();
                            }
                        default:
                            // Right is consumed for every sub row, whether or not focus moved.
                            return true;
                    }
                }
            }
            return false;
        }
    }
    
    /**
     * Left goes back to the sub list when its panel is open and to the main list otherwise; right
     * isn't handled.
     */
    protected class ValueKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView list = binding.valueList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return list.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return list.getLastFocusPosition() >= valueAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (binding.subList.getWidth() > 0) {
                        keyHandler = subKeyHandler;
                        binding.subList.requestFocus();
                    } else {
                        keyHandler = mainKeyHandler;
                        binding.mainList.requestFocus();
                    }
                    return true;
            }
            return false;
        }
    }
}
