/*
 * Returned by an option list's onSelect to steer the dialog afterwards.
 */
package com.belmetra.longanone.ui.dialog.option;

/**
 * What an option dialog does after a choice: rebind the changed rows, close, or nothing.
 */
public enum OptionAction {
    Refresh,
    Dismiss,
    None
}
