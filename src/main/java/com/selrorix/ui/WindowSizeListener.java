/*
 * A change listener that, whatever the new Boolean value, asks the window showing the pane's scene
 * to resize itself to fit that scene.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.BorderPane;

public final class WindowSizeListener implements ChangeListener {
    public final BorderPane pane;
    public final RandomTrackPane trackPane;

    public WindowSizeListener(RandomTrackPane trackPane2, BorderPane pane2) {
        this.trackPane = trackPane2;
        this.pane = pane2;
    }

    @Override
    public void changed(ObservableValue arg0, Object oldValue, Object newValue) {
        this.resize((ObservableValue)arg0, (Boolean)oldValue, (Boolean)newValue);
    }

    public void resize(ObservableValue observable, Boolean oldValue, Boolean newValue) {
        BorderPane layout = this.pane;
        // The resize is queued with Platform.runLater, so it runs later on the JavaFX thread. By
        // then the pane must belong to a scene shown in a window.
        Platform.runLater(() -> layout.getScene().getWindow().sizeToScene());
    }
}
