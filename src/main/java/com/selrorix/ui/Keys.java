package com.selrorix.ui;

public final class Keys {
    public static String decode(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
