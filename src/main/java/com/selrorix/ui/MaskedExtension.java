/*
 * unmask returns the given string unchanged, null included.
 */
package com.selrorix.ui;

public final class MaskedExtension {
    public static String unmask(String s) {
        return s;
    }
}
