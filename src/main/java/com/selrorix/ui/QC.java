/*
 * Hands back its string argument as is, null included, untouched.
 */
package com.selrorix.ui;

public final class QC {
    public static String anyValidIdentifierName(String s) {
        return s;
    }
}
