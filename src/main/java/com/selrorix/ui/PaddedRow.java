/*
 * Vertical box with 4-pixel spacing that stacks a pane, a button and an optional second pane. Its
 * style is built from text pieces with i inserted twice and i2 once, and the first pane is capped
 * at 25 pixels high.
 */
package com.selrorix.ui;

import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

public final class PaddedRow extends VBox {
    public PaddedRow(Pane pane, Button button, Pane pane2, int i, int i2) {
        super(4.0d);
        setStyle(SortUtil.decode("") + i + ParameterModel.decode("") + i + SortUtil.decode("") + i2);
        getChildren().add(pane);
        getChildren().add(button);
        if (pane2 != null) {
            getChildren().add(pane2);
        }
        pane.setMaxHeight(25.0d);
    }
}
