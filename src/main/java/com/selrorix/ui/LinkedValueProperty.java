/*
 * A box holding one integer spinner on the given bars property, drawn and laid out only while the
 * visible property is true.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.scene.layout.HBox;

import ru.es.SelrorixStudio.MainWindow;

// Length of the curve in bars, shown while the grid is shown.
public final class LinkedValueProperty extends HBox {
    public final BorderPaneView view;
    public final MainWindow window;
    public final ButtonMode mode;
    public final NumberSpinner spinner;

    public LinkedValueProperty(BorderPaneView view, MainWindow window, ButtonMode mode, Property bars, Property visible) {
        this.view = view;
        this.window = window;
        this.mode = mode;
        spinner = new NumberSpinner("", ValueFormat.INTEGER, SpinnerLayout.COMPACT, true, false, 20d, 1d, 1d, 64d, bars);
        getChildren().add(spinner);
        visibleProperty().bind(visible);
        // Binding managed as well as visible makes a hidden box give up its space in the parent's
        // layout, not just stop drawing.
        managedProperty().bind(visible);
    }
}
