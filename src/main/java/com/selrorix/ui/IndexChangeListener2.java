/*
 * Redraws a piano roll canvas whenever an observed value changes; the old and new values play no
 * part in the redraw.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class IndexChangeListener2 implements ChangeListener {
    public final PianoRollCanvas4 canvas;

    public final ContextMenuHolder menuHolder;

    public void onChanged(ObservableValue<? extends Integer> value, Integer oldValue, Integer newValue) {
        canvas.redraw();
    }

    public IndexChangeListener2(PianoRollCanvas4 canvas, ContextMenuHolder holder) {
        this.canvas = canvas;
        this.menuHolder = holder;
    }

    @Override
    public  void changed(ObservableValue observableValue, Object object, Object object2) {
         // The raw listener casts both values to Integer, so it must only be attached to
         // observables that hold Integer or null, or it throws ClassCastException.
         onChanged(observableValue,(Integer)object, (Integer)object2);
    }
}
