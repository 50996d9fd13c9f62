/*
 * Both methods return their argument; decode first casts an Object to String.
 */
package com.selrorix.ui;

public final class Separators {
    public static String decode(Object s) {
        return (String) s;
    }

    public static String separator(String s) {
        return s;
    }
}
