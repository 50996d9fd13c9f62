/*
 * decode casts its argument to String; a non-String throws ClassCastException.
 */
package com.selrorix.ui;

public final class ModuleColors {
    public static String decode(Object s) {
        return (String) s;
    }
}
