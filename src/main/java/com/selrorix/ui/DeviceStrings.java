package com.selrorix.ui;

public final class DeviceStrings {
    public static String decode(String s) {
        return s;
    }
}
