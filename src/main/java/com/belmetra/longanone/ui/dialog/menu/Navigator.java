/*
 * Connects a menu editor screen to its model. The screen observes the rows, the action state and
 * the key mode, and forwards clicks, side keys, moves and back to the methods below by row
 * position.
 */
package com.belmetra.longanone.ui.dialog.menu;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The model of a menu editor: its rows, the mode of the keys and what each key does to the rows.
 * Positions are those of the rows in getMenuData.
 */
public interface Navigator {
    LiveData<List<EditableItem>> getMenuData();

    /** Whether the action button shows as checked. */
    LiveData<Boolean> getActionChecked();

    LiveData<NavMode> getMode();

    void loadMenu();

    void handleActionClick();

    void handleItemClick(int position);

    /** Left in Edit mode, Right in Sort mode. */
    void handleSideKey(int position);

    void moveUp(int position);

    void moveDown(int position);

    void handleBack();
}
