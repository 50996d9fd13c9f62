/*
 * Mouse handler registered on a LabeledSlider that resets the viewport's value to its default on a
 * double click. It writes the value property directly instead of calling setScale.
 */
package ru.es.jfx.audio;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class DoubleClickResetHandler implements EventHandler {

    final LabeledSlider slider;
    final com.selrorix.ui.Viewport model;

    DoubleClickResetHandler(LabeledSlider slider, com.selrorix.ui.Viewport model) {
        this.slider = slider;
        this.model = model;
    }

    @Override
    public void handle(Event event) {
        onDoubleClick((MouseEvent) event);
    }

    public void onDoubleClick(MouseEvent e) {
        // Only a click count of exactly 2 resets, so a triple click does nothing.
        if (e.getClickCount() == 2) {
            model.valueProperty().setValue(model.getDefaultValue());
        }
    }
}
