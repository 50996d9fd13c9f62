/*
 * Redraws the notes of the canvas from its holder panel's items whenever the observed value
 * changes, whatever the old and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class OctaveListener implements ChangeListener {
    public final PianoRollCanvas3 canvas;
    public final ContextMenuHolder listener;

    public OctaveListener(PianoRollCanvas3 canvas, ContextMenuHolder listener) {
        this.canvas = canvas;
        this.listener = listener;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        canvas.drawNotes(canvas.holder.panel.items);
    }
}
