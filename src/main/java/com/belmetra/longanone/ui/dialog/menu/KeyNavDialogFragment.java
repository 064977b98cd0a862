/*
 * Base class for a key-driven menu dialog whose data and actions come from a Navigator that each
 * subclass creates. onViewReady wires the menu list, the action button and the navigator's
 * observable menu data, check state and mode, then asks the navigator to load the menu. Key-down
 * events pass through onDialogKey. Back and Escape go to the navigator, and the four D-pad
 * directions go to whichever handler the current mode picked. Each handled key raises pendingKeys
 * and schedules a delayed decrease, so keys that arrive inside that window are swallowed, which
 * throttles fast or repeated presses.
 */
package com.belmetra.longanone.ui.dialog.menu;

import static android.view.KeyEvent.KEYCODE_BACK;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_LEFT;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_ESCAPE;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmetra.lib.ui.recyclerview.RecyclerViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.longanone.binding.DataListBindingBase;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.dialog.BaseDialogFragment;

import java.util.function.Function;

public abstract class KeyNavDialogFragment extends BaseDialogFragment {
    /**
     * Assigned in onCreateView and read by every later step and by both key handlers.
     */
    protected DataListBindingBase binding;
    protected MenuListAdapter adapter;
    protected Navigator navigator;

    /**
     * Starts as editKeyHandler and is swapped by onModeChanged; onDialogKey sends D-pad presses to
     * it.
     */
    protected Function<KeyEvent, Boolean> keyHandler;
    protected EditKeyHandler editKeyHandler = new EditKeyHandler();
    protected SortKeyHandler sortKeyHandler = new SortKeyHandler();
    // Number of key presses still being handled; further keys are swallowed meanwhile
    protected int pendingKeys;

    /**
     * Called once per onViewReady; the result drives the menu data, the check icon, the mode and
     * all navigation actions.
     */
    public abstract Navigator createNavigator();

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // The navigator has to exist before the observers below are attached to it.
        navigator = createNavigator();

        binding.setFragment(this);

        // Edit handling is the default until the mode observer delivers a value.
        keyHandler = editKeyHandler;

        UIRecyclerView recyclerView = binding.menuList;
        recyclerView.enableFocusMemory();
        recyclerView.setFocusedByDefault(true);

        adapter = new MenuListAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);

        navigator.getMenuData().observe(this, adapter::setItems);
        navigator.getActionChecked().observe(this, this::updateCheckIcon);
        binding.actionButton.setOnClickListener(this::onActionClick);
        navigator.getMode().observe(this, this::onModeChanged);

        // The menu is loaded only after every observer is attached, so the first menu data reaches
        // the adapter.
        navigator.loadMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataListBindingBase.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Any mode other than Edit or Sort leaves the current handler unchanged.
     */
    private void onModeChanged(NavMode mode) {
        switch (mode) {
            case Edit: {
                keyHandler = editKeyHandler;
                break;
            }
            case Sort: {
                keyHandler = sortKeyHandler;
                break;
            }
        }
    }

    private void onActionClick(View view) {
        navigator.handleActionClick();
    }

    private void onItemClick(RecyclerViewHolder holder) {
        navigator.handleItemClick(holder.getAdapterPosition());
    }

    private void updateCheckIcon(Boolean checked) {
        int iconRes = checked
                ? R.drawable.ic_check_circle_selected
                : R.drawable.ic_check_circle_normal;
        // Puts the icon in the right-hand slot of the action button and clears the other three
        // slots.
        binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /**
     * Edit mode moves focus between the list and the action button. UP on the top row goes to the
     * button, DOWN from the button returns to the list, and LEFT on a row passes its position to
     * handleSideKey. Keys not consumed here return false.
     */
    class EditKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            // The counter rises even for keys this handler then declines. For example, a press at
            // 0 ms sets pendingKeys to 1, and onDialogKey swallows key-downs until releaseBusy
            // sets it back to 0 about 100 ms later.
            pendingKeys++;
            binding.menuList.postDelayed(this::releaseBusy, 100);

            switch (keyEvent.getKeyCode()) {
                case KEYCODE_DPAD_UP: {
                    int pos = binding.menuList.getLastFocusPosition();
                    // Position 0 is the top row, so only there does UP leave the list.
                    if (pos == 0) {
                        binding.actionButton.requestFocus();
                        return true;
                    }
                    break;
                }

                case KEYCODE_DPAD_DOWN: {
                    if (binding.actionButton.hasFocus()) {
                        binding.menuList.requestFocus();
                        return true;
                    }
                    break;
                }

                case KEYCODE_DPAD_LEFT:
                    // LEFT is consumed while the button has focus, so focus stays on the button.
                    if (binding.actionButton.hasFocus()) {
                        return true;
                    }
                    navigator.handleSideKey(binding.menuList.getLastFocusPosition());
                    return true;
            }

            return false;
        }

        private void releaseBusy() {
            pendingKeys--;
        }
    }

    /**
     * Sort mode consumes all four directions, so focus never leaves the list on its own. UP and
     * DOWN ask the navigator to move the focused row, RIGHT goes to handleSideKey, and LEFT does
     * nothing.
     */
    class SortKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            pendingKeys++;
            // A longer 200 ms window than edit mode, so a reorder has time to complete before the
            // next key is taken.
            binding.menuList.postDelayed(this::releaseBusy, 200);

            int pos = binding.menuList.getLastFocusPosition();

            switch (keyEvent.getKeyCode()) {
                case KEYCODE_DPAD_UP: {
                    // UP on the top row is still consumed but moves nothing. DOWN has no such
                    // check, so the bottom-row case is left to the navigator.
                    if (pos != 0) {
                        navigator.moveUp(pos);
                    }
                    return true;
                }

                case KEYCODE_DPAD_DOWN: {
                    navigator.moveDown(pos);
                    return true;
                }

                case KEYCODE_DPAD_LEFT: {
                    return true;
                }

                case KEYCODE_DPAD_RIGHT: {
                    navigator.handleSideKey(pos);
                    return true;
                }
            }

            return false;
        }

        private void releaseBusy() {
            pendingKeys--;
        }
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down events are processed; key-up events return false at once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        // While a delayed release is outstanding, every key-down, Back included, is consumed and
        // ignored.
        if (pendingKeys > 0) {
            return true;
        }

        switch (keyCode) {
            case KEYCODE_BACK:
            case KEYCODE_ESCAPE: {
                navigator.handleBack();
                return true;
            }

            default: {
                switch (keyCode) {
                    case KEYCODE_DPAD_UP:
                    case KEYCODE_DPAD_DOWN:
                    case KEYCODE_DPAD_LEFT:
                    case KEYCODE_DPAD_RIGHT: {
                        // The handler's result is returned directly, so a D-pad key it declines
                        // does not reach super.onDialogKey.
                        return keyHandler.apply(event);
                    }
                }
                break;
            }
        }

        // Keys other than Back, Escape and the D-pad fall through to the base dialog handling.
        return super.onDialogKey(dialog, keyCode, event);
    }
}
