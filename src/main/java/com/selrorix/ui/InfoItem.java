/*
 * Entry named through ModuleText, with kind DEFAULT, that logs through AppLog.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

// Reports the name of each note played on its key.
public final class InfoItem extends BaseEntry {
    public final MainWindow window;

    public InfoItem(MainWindow window) {
        super(ModuleText.decode(""), EntryKind.DEFAULT);
        this.window = window;
    }

    @Override
    public void apply(int position, MidiNoteEvent event, int ticks, SequencerTrack track, boolean shifted) {
        // Events that are not active log nothing.
        if (event.isActive()) {
            AppLog.logInfo(NoteNames.noteName(event.getNote(), true));
        }
    }
}
