/*
 * Helper whose unscramble returns its argument unchanged.
 */
package com.selrorix.ui;

public final class InstrumentManager {
    public static String unscramble(String s) {
        return s;
    }
}
