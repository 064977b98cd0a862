/*
 * Immutable row model whose fields are fixed in the constructor. The getters expose them under two
 * sets of names: getTitle matches getLabel, getSubtitle returns the value, and getExtraIcon1
 * matches getActionIcon.
 */
package com.belmetra.longanone.ui.account.adapter;

import com.belmetra.longanone.ui.account.model.AccountField;

/**
 * One option row of the account form: the field it sets, an icon, a label, the current value and
 * an action icon. A null icon or text is not shown.
 */
public class AccountOption {
    private final AccountField field;
    /**
     * Integer rather than int, so a row without an icon holds null.
     */
    private final Integer icon;
    private final String label;
    private final String value;
    /**
     * Also nullable, so a row can leave out its action icon.
     */
    private final Integer actionIcon;

    public AccountOption(AccountField field, Integer icon, String label, String value, Integer actionIcon) {
        this.field = field;
        this.icon = icon;
        this.label = label;
        this.value = value;
        this.actionIcon = actionIcon;
    }

    public AccountField getField() {
        return field;
    }

    public Integer getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public Integer getActionIcon() {
        return actionIcon;
    }

    public String getTitle() {
        return label;
    }

    /**
     * The only getter for value.
     */
    public String getSubtitle() {
        return value;
    }

    public Integer getExtraIcon1() {
        return actionIcon;
    }

    /** The row has no second extra icon. */
    public Integer getExtraIcon2() {
        return null;
    }
}
