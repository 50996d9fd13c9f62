package com.selrorix.ui;

public final class PathSeparators {
    public static String decode(String s) {
        return s;
    }
}
