// Stand-in for the maker's library: a settings key; an enum's constant name is the stored name.
package com.belmetra.lib.commons.settings;

public interface ISettingsKey {
    String name();
}
