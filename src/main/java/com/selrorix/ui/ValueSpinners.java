/*
 * Refills a choice box with Integers from 0 (or from 1 when allowZero is false) through max; max 3
 * without zero gives 1, 2, 3.
 */
package com.selrorix.ui;

import javafx.scene.control.ChoiceBox;

public final class ValueSpinners {
    public static void configure(ChoiceBox box, boolean allowZero, int max) {
        box.getItems().clear();
        for (int value = allowZero ? 0 : 1; value <= max; value++) {
            box.getItems().add(value);
        }
    }
}
