/*
 * Invalidation listener that passes every invalidation to the controller's syncSelection,
 * whichever observable fired.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

// The note palette follows the selected notes.
public final class NoteSelectionSync implements InvalidationListener {
    public final SelectionController controller;

    public NoteSelectionSync(SelectionController controller) {
        this.controller = controller;
    }

    @Override
    public void invalidated(Observable observable) {
        this.controller.syncSelection();
    }
}
