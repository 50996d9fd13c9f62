/*
 * text casts its Object argument to String; any other type throws ClassCastException.
 */
package com.selrorix.ui;

public final class StyleSheets {
    public static String text(Object s) {
        return (String) s;
    }
}
