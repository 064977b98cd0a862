package com.belmetra.longanone.ui.account.naming;

/**
 * Where an account id choice comes from: the device's own MAC, an alternate prefix, or a prefix the
 * user typed.
 */
public enum NamingMode {
    MAC,
    Normal,
    Custom
}
