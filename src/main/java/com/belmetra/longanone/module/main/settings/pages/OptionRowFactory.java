/*
 * Static helpers that build leanback GuidedAction rows for the settings pages. One kind of row
 * only shows information; the other is a checkable option within a radio group.
 */
package com.belmetra.longanone.module.main.settings.pages;

import android.content.Context;

import androidx.leanback.widget.GuidedAction;

import java.util.List;

/**
 * Builds the rows of the guided settings pages.
 */
public class OptionRowFactory {

    /**
     * Adds a row that only shows a value under its title.
     */
    public static void addInfo(List<GuidedAction> actions, long id, String title, String description, Context context) {
        // Because the row is info-only and not focusable, the user can never select it.
        actions.add(new GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .description(description)
                .infoOnly(true)
                .focusable(false)
                .build());
    }

    /**
     * A choice among the sub-actions of a row: one radio-checked option of its group.
     */
    public static GuidedAction createOption(Context context, long id, String title, String description, boolean checked) {
        // Every option uses the same default check set id, so leanback checks only one of them at
        // a time. Checking one option unchecks the others.
        return new GuidedAction.Builder(context)
                .id(id)
                .title(title)
                .description(description)
                .checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)
                .checked(checked)
                .build();
    }

    /**
     * Same as createOption, with the same arguments in the same order.
     */
    public static GuidedAction create(Context context, long id, String title, String description, boolean checked) {
        return createOption(context, id, title, description, checked);
    }
}
