/*
 * Redraws the canvas's notes from its holder panel's items on every change of the observed value;
 * the old and new values themselves are ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class OctaveChangeListener implements ChangeListener {
    public final PianoRollCanvas2 canvas;
    public final ContextMenuHolder menuHolder;

    public OctaveChangeListener(PianoRollCanvas2 canvas, ContextMenuHolder menuHolder) {
        this.canvas = canvas;
        this.menuHolder = menuHolder;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.canvas.drawNotes(this.canvas.holder.panel.items);
    }
}
