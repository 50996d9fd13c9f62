/*
 * Supplies the active property of the piano roll's selected note. The selection must be a
 * SampleSlot, and a null selection makes get throw.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySupplier3 implements ValueSupplier {
    public final PianoRollEditor editor;

    public PropertySupplier3(PianoRollEditor aPianoRollEditor) {
        this.editor = aPianoRollEditor;
    }

    @Override
    public Property get() {
        return ((SampleSlot) this.editor.selectedNote.get()).active;
    }
}
