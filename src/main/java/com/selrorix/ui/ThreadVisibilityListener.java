/*
 * Reacts to a property that holds a Thread. While it holds a thread, the container is shown and
 * the button is disabled. A null value hides the container and enables the button again. changed
 * only casts its arguments and forwards them to onThreadChanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;

public final class ThreadVisibilityListener extends FlagChangeListener {
    public final StartScreen labelHolder;
    public final Pane container;
    public final Button button;

    public ThreadVisibilityListener(StartScreen labelHolder2, boolean flag, Pane container2, Button button2) {
        super(flag);
        this.labelHolder = labelHolder2;
        this.container = container2;
        this.button = button2;
    }

    @Override
    public void changed(ObservableValue arg0, Object oldValue, Object newValue) {
        this.onThreadChanged((ObservableValue)arg0, (Thread)oldValue, (Thread)newValue);
    }

    public void onThreadChanged(ObservableValue observable, Thread oldValue, Thread thread) {
        this.container.setVisible(thread != null);
        this.button.setDisable(thread != null);
    }
}
