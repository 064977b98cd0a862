package com.belmetra.longanone.ui.account.model;

/**
 * The account form fields that are set through an option row.
 */
public enum AccountField {
    UserId
}
