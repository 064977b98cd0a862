// Stand-in for the maker's library: the CPU's serial number from /proc/cpuinfo.
package com.belmetra.lib.commons.deviceutil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class CpuInfo {
    /** Null when the CPU reports none. */
    public String serial;

    public static CpuInfo getCpuInfo() {
        CpuInfo info = new CpuInfo();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals("Serial")) {
                    info.serial = line.substring(colon + 1).trim();
                }
            }
        } catch (IOException ignored) {
            // no cpuinfo: serial stays null
        }
        return info;
    }
}
