/*
 * Resets a LineRegulator to its parameter's default value on a double-click. handle casts the
 * event to MouseEvent and delegates.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.ParameterModel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class DoubleClickSelectHandler2 implements EventHandler {
    final ParameterModel parameter;
    final LineRegulator lineRegulator;

    /**
     * Only a click count of exactly 2 acts, so single clicks and the third click of a triple click
     * leave the value alone.
     */
    public void onMouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2)
            lineRegulator.valueProp.setValue(parameter.defaultValue);
    }

    @Override
    public void handle(Event event) {
        onMouseClicked((MouseEvent) event);
    }

    DoubleClickSelectHandler2(LineRegulator regulator, ParameterModel parameter) {
        this.lineRegulator = regulator;
        this.parameter = parameter;
    }
}
