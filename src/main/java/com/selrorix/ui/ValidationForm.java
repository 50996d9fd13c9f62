/*
 * Holds one final reference to a pane, set at construction.
 */
package com.selrorix.ui;

public final class ValidationForm {
    public final SelectionHost pane;

    public ValidationForm(SelectionHost pane) {
        this.pane = pane;
    }
}
