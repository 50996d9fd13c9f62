/*
 * Keeps a splitter's handle cursor and its divider's horizontal property in step with an
 * orientation observable. The generic change callback casts both values to Orientation and
 * delegates to the orientation handler, which writes to both the handle and the divider.
 */
package ru.es.jfx.componentsv2;

import com.selrorix.ui.FlagChangeListener;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Orientation;
import javafx.scene.Cursor;

final class OrientationCursorListener extends FlagChangeListener {
    final ResizableSplitter resizableSplitter;

    OrientationCursorListener(final ResizableSplitter resizableSplitter,
                              final boolean flag) {
        super(flag);
        this.resizableSplitter = resizableSplitter;
    }

    // Updates the handle cursor and the divider's horizontal flag to match the new orientation.
    public void orientationChanged(final ObservableValue observable, final Orientation oldValue,
                                   final Orientation newValue) {
        // Any value other than HORIZONTAL takes the else branch, including VERTICAL or a null
        // value, giving W_RESIZE and horizontal false.
        if(newValue == Orientation.HORIZONTAL) {
            resizableSplitter.handle.setCursor(Cursor.H_RESIZE);
            resizableSplitter.divider.horizontal.set(true);
        } else {
            resizableSplitter.handle.setCursor(Cursor.W_RESIZE);
            resizableSplitter.divider.horizontal.set(false);
        }
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // A non-Orientation value throws ClassCastException here, before either the cursor or the
        // divider changes.
        orientationChanged(observable, (Orientation) oldValue, (Orientation) newValue);
    }
}
