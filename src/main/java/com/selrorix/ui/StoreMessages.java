/*
 * A single static decode method that returns its argument unchanged.
 */
package com.selrorix.ui;

public final class StoreMessages {
    public static String decode(String s) {
        return s;
    }
}
