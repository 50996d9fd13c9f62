/*
 * Sets an integer property to a constant taken at construction when the menu action fires. The
 * builder is stored but not used in handling.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public final class SetValueHandler implements EventHandler {
    public final Property property;
    public final int value;
    public final ContextMenuBuilder builder;

    public SetValueHandler(ContextMenuBuilder builder2, Property property2, int value2) {
        this.builder = builder2;
        this.property = property2;
        this.value = value2;
    }

    public void onAction(ActionEvent actionEvent) {
        // Each menu item built with its own handler writes its own constant, so several items can
        // target one property.
        this.property.setValue(Integer.valueOf(this.value));
    }

    @Override
    public void handle(Event event) {
        onAction((ActionEvent) event);
    }
}
