/*
 * Advances an integer index property by one on each click and wraps back to 0 after the last
 * option, so clicks cycle through the switch's options.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class CycleIndexHandler implements EventHandler {
    public final Property property;
    public final String[] options;
    public final SegmentSwitch control;

    public CycleIndexHandler(SegmentSwitch control2, Property property2, String[] options2) {
        this.control = control2;
        this.property = property2;
        this.options = options2;
    }

    public void onClick(MouseEvent event) {
        // The click is consumed first so that handlers further along the event chain do not also
        // act on it.
        event.consume();
        int value = ((Integer) this.property.getValue()).intValue();
        // With three options the index goes 0 to 1, 1 to 2, and 2, which is not below 2, wraps to
        // 0.
        if (value < this.options.length - 1) {
            this.property.setValue(Integer.valueOf(value + 1));
        } else {
            this.property.setValue(0);
        }
    }

    @Override
    public void handle(Event event) {
        onClick((MouseEvent) event);
    }
}
