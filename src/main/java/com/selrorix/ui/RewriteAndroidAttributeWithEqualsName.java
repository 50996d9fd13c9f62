/*
 * Returns its string argument as is; a null argument yields null.
 */
package com.selrorix.ui;

public final class RewriteAndroidAttributeWithEqualsName {
    public static String decode(String s) {
        return s;
    }
}
