/*
 * Trims the editor's note list by removing from the front until one entry is left, so the last
 * note survives, and then selects it. The list must hold at least one note.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public final class SelectFirstHandler implements EventHandler
{
    public final PianoRollEditor editor;
    
    @Override
    public void handle(final Event event) {
        this.onAction((ActionEvent)event);
    }
    
    public void onAction(final ActionEvent e) {
        while (editor.notes.size() > 1) {
            editor.notes.remove(0);
        }
        editor.selectedNote.set(editor.notes.get(0));
    }
    
    public SelectFirstHandler(final PianoRollEditor editor) {
        super();
        this.editor = editor;
    }

}
