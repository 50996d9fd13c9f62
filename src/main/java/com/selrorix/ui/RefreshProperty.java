/*
 * Action parameter bound to a piano roll editor; performing the action writes its current value
 * into lastFrame of the editor's first note, which must exist and be a SampleSlot or the call
 * throws.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractActionParameter;

public final class RefreshProperty extends AbstractActionParameter {
    public final PianoRollEditor editor;

    public RefreshProperty(PianoRollEditor editor, Integer initial, String name) {
        super(editor, initial, name);
        this.editor = editor;
    }

    @Override
    public void performAction() {
        ((SampleSlot) this.editor.notes.get(0)).lastFrame.set(this.get());
    }
}
