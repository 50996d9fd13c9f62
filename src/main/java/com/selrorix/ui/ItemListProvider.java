/*
 * Supplies the generators list of the sequencer track currently held in the studio's noteList
 * property. The value is read again on every get call.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;

public final class ItemListProvider implements
        ValueSupplier {

    public final SettingsPanel panel;

    public ItemListProvider(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public ObservableList get() {
        // The cast fails with ClassCastException if noteList holds something other than a
        // SequencerTrack.
        return ((SequencerTrack) this.panel.studio.noteList.get()).generators;
    }

}
