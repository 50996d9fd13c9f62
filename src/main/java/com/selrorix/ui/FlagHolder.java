/*
 * Mutable boolean box, false until set, so several objects can share one flag by reference.
 */
package com.selrorix.ui;

public final class FlagHolder {
    public boolean flag = false;
}
