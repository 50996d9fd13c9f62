/*
 * unmask casts an Object to String; any other type throws ClassCastException.
 */
package com.selrorix.ui;

public final class StatusStrings {
    public static String unmask(Object s) {
        return (String) s;
    }
}
