/*
 * Holds decode, which returns the string it receives unchanged.
 */
package com.selrorix.ui;

public final class PoolNames {
    public static String decode(String s) {
        return s;
    }
}
