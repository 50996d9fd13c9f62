package com.selrorix.ui;

public final class ModuleText {
    public static String decode(String s) {
        return s;
    }
}
