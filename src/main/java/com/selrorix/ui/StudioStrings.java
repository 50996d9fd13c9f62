package com.selrorix.ui;

public final class StudioStrings {
    public static String decode(String s) {
        return s;
    }
}
