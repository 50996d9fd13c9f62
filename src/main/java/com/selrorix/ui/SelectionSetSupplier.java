/*
 * Supplies the live set of selected items from the selection controller of the track currently
 * held in the window's status property.
 */
package com.selrorix.ui;

import javafx.collections.ObservableSet;
import ru.es.SelrorixStudio.MainWindow;

public final class SelectionSetSupplier implements ValueSupplier {
    public final SettingsPanel owner;
    public final MainWindow window;

    public SelectionSetSupplier(final SettingsPanel owner, final MainWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public ObservableSet get() {
        // Looked up on every call, so a switch to another track is seen at once; the cast fails if
        // the status value is not a SequencerTrack.
        return ((SequencerTrack) this.window.statusProperty.get()).getSelectionController().selectedItems;
    }
}
