/*
 * Each instance owns one DualNumberProperty, created fresh and exposed as selection.
 */
package com.selrorix.ui;

public final class SharedState {

    public final DualNumberProperty selection = new DualNumberProperty();
}
