// Stand-in for the maker's library: the device's MAC address, read from its network interfaces.
package com.belmetra.lib.commons.deviceutil;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** MAC of eth0, else wlan0, else the first interface that has one, as "aa:bb:cc:dd:ee:ff"; "" when none. */
    public static String getMacAddressWithPoint() {
        List<NetworkInterface> interfaces;
        try {
            interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        List<NetworkInterface> ordered = new ArrayList<>();
        for (String name : new String[]{"eth0", "wlan0"}) {
            for (NetworkInterface ni : interfaces) {
                if (name.equals(ni.getName())) ordered.add(ni);
            }
        }
        ordered.addAll(interfaces);
        for (NetworkInterface ni : ordered) {
            try {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length != 6) continue;
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) text.append(':');
                    text.append(String.format("%02x", b));
                }
                return text.toString();
            } catch (SocketException ignored) {
                // try the next interface
            }
        }
        return "";
    }
}
