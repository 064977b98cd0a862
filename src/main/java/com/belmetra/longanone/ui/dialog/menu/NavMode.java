/*
 * Selects how a menu editor's arrow keys act on its rows.
 */
package com.belmetra.longanone.ui.dialog.menu;

/**
 * What the arrow keys of a menu editor do: Edit moves between the rows, Sort moves one row.
 */
public enum NavMode {
    Edit,
    Sort
}
