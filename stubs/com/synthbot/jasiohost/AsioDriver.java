// Stand-in for JAsioHost's driver (not served by a registry): no ASIO driver is installed here.
package com.synthbot.jasiohost;

import java.util.ArrayList;
import java.util.List;

public class AsioDriver {
    private AsioDriver() {
    }

    public static List<String> getDriverNames() {
        // Always empty, unlike JAsioHost.
        return new ArrayList<>();
    }

    public static AsioDriver getDriver(String name) {
        throw new IllegalArgumentException("no ASIO driver named " + name);
    }
}
