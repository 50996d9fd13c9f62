/*
 * Switches a Viewport between two values on each mouse click. handle casts the event to MouseEvent
 * and delegates.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.Viewport;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ToggleValueHandler implements EventHandler {
    final Viewport model;
    final double firstValue;
    final double secondValue;
    final ActionButtonPane owner;

    public void onMouseClicked(MouseEvent event) {
        // The test is exact equality, so any value other than firstValue goes to firstValue: with
        // actionButton's 1.0 and 0.0, a value of 1.0 becomes 0.0, while 0.0 or 0.3 becomes 1.0.
        if (model.valueProperty().getValue() == firstValue)
            model.setScale((float) secondValue);
        else
            model.setScale((float) firstValue);
    }

    @Override
    public void handle(Event event) {
        onMouseClicked((MouseEvent) event);
    }

    ToggleValueHandler(ActionButtonPane owner, Viewport model, double firstValue, double secondValue) {
        this.owner = owner;
        this.model = model;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
