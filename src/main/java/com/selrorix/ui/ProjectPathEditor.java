/*
 * Text-driven parameter item that loads the file at a non-empty path into a PianoRollEditor. It
 * then copies four editor properties into the first note slot's position, lastFrame, loopStart and
 * loopEnd. It is kept out of serialization, and its string form is null.
 */
package com.selrorix.ui;

import java.io.File;

import ru.telledor.binding.AbstractParameterItem;

/**
 * Parameter item that loads a file from the entered path into the editor.
 */
public final class ProjectPathEditor extends AbstractParameterItem {

    public final PianoRollEditor editor;

    public ProjectPathEditor(final PianoRollEditor view, String label, String tag) {
        super(view, label, tag);
        this.editor = view;
    }

    @Override
    public boolean isSerializable() {
        return false;
    }

    @Override
    public String toString() {
        return null;
    }

    @Override
    public void setFromText(String path) {
        // An empty path changes nothing; the copies run after load, so notes must then hold a
        // SampleSlot at index 0.
        if (!path.isEmpty()) {
            editor.load(new File(path));
            ((SampleSlot) editor.notes.get(0)).position.set(PianoRollEditor.getMuteProperty(editor).get());
            ((SampleSlot) editor.notes.get(0)).lastFrame.set(PianoRollEditor.getRefreshProperty(editor).get());
            ((SampleSlot) editor.notes.get(0)).loopStart.set(PianoRollEditor.getActiveSlotProperty(editor).get());
            ((SampleSlot) editor.notes.get(0)).loopEnd.set(PianoRollEditor.getSelectionProperty(editor).get());
        }
    }
}
