/*
 * On any change of the observed Boolean, asks the window holding the pane to resize to its scene,
 * deferred on the JavaFX application thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.BorderPane;

public final class WindowResizeListener implements ChangeListener<Boolean> {
    public final ModePanel owner;
    public final BorderPane pane;

    @Override
    public void changed(ObservableValue<? extends Boolean> a, Boolean a1, Boolean a2) {
        // runLater puts the resize after the current change is handled; the pane must then be in a
        // scene with a window, or a null is dereferenced.
        Platform.runLater(() -> pane.getScene().getWindow().sizeToScene());
    }

    public WindowResizeListener(ModePanel owner, BorderPane pane) {
        super();
        this.owner = owner;
        this.pane = pane;
    }
}
