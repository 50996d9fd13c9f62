/*
 * text casts its argument to String and returns it.
 */
package com.selrorix.ui;

public final class TrackText {
    public static String text(Object s) {
        return (String) s;
    }
}
