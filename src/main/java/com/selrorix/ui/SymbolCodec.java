/*
 * One static unscramble method that returns its String argument unchanged.
 */
package com.selrorix.ui;

public final class SymbolCodec {
    public static String unscramble(String s) {
        return s;
    }
}
