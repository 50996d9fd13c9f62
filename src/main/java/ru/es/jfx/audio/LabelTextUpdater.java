/*
 * Runnable that sets a DeferredUpdateListener's knob value label to a captured value. The value is
 * fixed at construction, while the converter is read when run executes.
 */
package ru.es.jfx.audio;

import javafx.util.StringConverter;

final class LabelTextUpdater implements Runnable {

    final DeferredUpdateListener listener;
    final Float value;

    @Override
    public void run() {
        // Reaches the label and converter through the listener's knob and viewport fields.
        listener.knob.valueLabel.setText(((StringConverter) listener.viewport.getParameterModel().converterProperty.get()).toString(value));
    }

    LabelTextUpdater(DeferredUpdateListener listener, Float value) {
        this.listener = listener;
        this.value = value;
    }
}
