/*
 * Returns its argument as it is, null included.
 */
package com.selrorix.ui;

public final class ClipXmlTexts {
    public static String decode(String s) {
        return s;
    }
}
