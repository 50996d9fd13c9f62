/*
 * Both helpers return their argument; unmask casts it to String first.
 */
package com.selrorix.ui;

public final class PoolStrings {
    public static String decodeString(String s) {
        return s;
    }

    public static String unmask(Object s) {
        return (String) s;
    }
}
