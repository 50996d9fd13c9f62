/*
 * Redraws the canvas notes from the holder's panel items whenever the watched boolean changes,
 * whatever its old or new value; changed forwards to onChanged.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ToggleListener implements ChangeListener<Boolean>
{
    public final PianoRollCanvas3 canvas;
    public final ContextMenuHolder listener;

    public void onChanged(final ObservableValue<? extends Boolean> arg0, final Boolean oldVal, final Boolean newVal)
    {

        // The item list is looked up at redraw time through canvas.holder.panel, so it follows
        // whichever panel the holder has then.
        canvas.drawNotes(canvas.holder.panel.items);
    }

    public ToggleListener(final PianoRollCanvas3 view, final ContextMenuHolder listener2)
    {
        canvas = view;
        listener = listener2;
    }

    @Override
    public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldVal, final Boolean newVal)
    {
        onChanged(value, oldVal, newVal);
    }

}
