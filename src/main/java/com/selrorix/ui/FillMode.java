/*
 * Fill modes, each with a count: DEFAULT has 7, SCALE has 0.
 */
package com.selrorix.ui;

public enum FillMode {
    DEFAULT(7),
    SCALE(0);

    public final int count;

    FillMode(int count) {
        this.count = count;
    }
}
