package com.belmetra.longanone.ui.account.option;

import android.content.Context;

import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.longanone.stalker_pure.R;
import com.belmetra.longanone.ui.account.label.AccountLabel;
import com.belmetra.longanone.ui.account.naming.NamingMode;
import com.belmetra.longanone.ui.dialog.option.OptionItem;
import com.belmetra.longanone.ui.dialog.option.OptionListData;

import java.util.Arrays;

/**
 * The ids an account can log in with: the device's MAC, the MAC under the alternate prefix of
 * Stalker set-top boxes, and a custom entry, always last, for a prefix the user types. The entry
 * holding currentMac is selected; an id that no preset gives is the custom one.
 */
public class MacOptionList extends OptionListData<AccountLabel> {
    private static final String ALTERNATE_PREFIX = "00:1A:79";
    private final String deviceMac;

    public MacOptionList(Context context, AppContext appContext, String currentMac) {
        titleRes = R.string.change_id_prefix;
        deviceMac = appContext.getMacWithPoint().toUpperCase();
        String mac = currentMac == null ? deviceMac : currentMac.toUpperCase();
        for (AccountLabel label : Arrays.asList(
                new AccountLabel(NamingMode.MAC, deviceMac, deviceMac),
                new AccountLabel(NamingMode.Normal, ALTERNATE_PREFIX, applyPrefix(ALTERNATE_PREFIX)),
                new AccountLabel(NamingMode.Custom, mac.substring(0, 8), mac))) {
            options.add(new OptionItem<>(label.getDisplayName(context), label));
        }
        int index = 0;
        while (!options.get(index).getValue().getValue().equals(mac)) {
            index++;
        }
        select(index);
    }

    /**
     * The device's MAC with its first three bytes replaced by prefix, given as "A1:B2:C3".
     */
    public String applyPrefix(String prefix) {
        return prefix + deviceMac.substring(8);
    }
}
