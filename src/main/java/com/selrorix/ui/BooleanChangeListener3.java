/*
 * Redraws the piano roll's notes from the holder panel's items whenever the observed boolean
 * changes, whatever its old and new values are.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class BooleanChangeListener3 implements ChangeListener<Boolean> {

    public final PianoRollCanvas2 canvas;
    public final ContextMenuHolder menuHolder;

    public BooleanChangeListener3(PianoRollCanvas2 canvas, ContextMenuHolder menuHolder) {
        this.canvas = canvas;
        this.menuHolder = menuHolder;
    }

    @Override
    public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
        this.canvas.drawNotes(this.canvas.holder.panel.items);
    }
}
