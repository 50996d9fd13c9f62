/*
 * Listens to a Float value and hands each new value to a LabelTextUpdater scheduled with
 * Platform.runLater, so the KnobControl's label is changed on the JavaFX application thread
 * whichever thread changed the value. changed only casts and delegates.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.Viewport;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;

final class DeferredUpdateListener extends FlagChangeListener {
    final Viewport viewport;
    final KnobControl knob;

    /**
     * Each change queues its own update; nothing merges quick successive changes, and the update
     * runs after the current event has finished.
     */
    public void onValueChanged(ObservableValue<? extends Float> observable, Float oldValue, Float newValue) {
        Platform.runLater(new LabelTextUpdater(this, newValue));
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        onValueChanged((ObservableValue<? extends Float>) observable, (Float) oldValue, (Float) newValue);
    }

    DeferredUpdateListener(KnobControl knob, boolean flag, Viewport viewport) {
        super(flag);
        this.knob = knob;
        this.viewport = viewport;
    }
}
