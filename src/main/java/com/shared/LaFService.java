/*
 * Returns its argument unchanged; a null argument comes back as null.
 */
package com.shared;

public final class LaFService {
    public static String decode(String s) {
        return s;
    }
}
