package com.selrorix.ui;

import java.util.Iterator;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.scene.control.Button;

// Joins the labels of the model's items, each followed by a separator,
// drops a trailing separator character and shows the result on the button.
public final class SelectionLabelUpdater implements InvalidationListener {
    public final SlotItem model;
    public final ButtonGridBuilder owner;
    public final Button label;

    @Override
    public void invalidated(Observable observable) {
        String result = "";

        for (final Iterator iterator = model.items.iterator(); iterator.hasNext();) {
            final ScaleNote item = (ScaleNote) iterator.next();
            result = result + NoteNames.noteName(item.getDegree(), true) + PaneUtils.text("");
        }

        if (result.endsWith(MapUtils.text(""))) {
            result = result.substring(0, result.length() - 1);
        }

        label.setText(result);
    }

    public SelectionLabelUpdater(final ButtonGridBuilder owner, final SlotItem model, final Button label) {
        this.owner = owner;
        this.model = model;
        this.label = label;
    }
}
