/*
 * Resizes the pane's content node to the pane's full current width and height whenever an observed
 * size value changes.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ResizeListener implements ChangeListener {
    public final ScrollableContentPane pane;

    public ResizeListener(ScrollableContentPane pane2) {
        this.pane = pane2;
    }

    public void onResize(ObservableValue observableValue, Number number, Number number2) {
        // When there is no content, there is nothing to size.
        if (this.pane.content != null) {
            // The pane's own size is read rather than the reported new value, so one listener can
            // serve both width and height.
            this.pane.content.resize(this.pane.getWidth(), this.pane.getHeight());
        }
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        onResize(arg0, (Number) arg1, (Number) arg2);
    }
}
