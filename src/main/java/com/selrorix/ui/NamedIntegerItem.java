/*
 * Integer parameter on a piano roll editor whose action copies its current value into lastFrame of
 * the editor's first note, read as a SampleSlot.
 */
package com.selrorix.ui;

public final class NamedIntegerItem extends ru.telledor.binding.AbstractActionParameter {
    public final PianoRollEditor editor;
    
    @Override
    public void performAction() {
        ((SampleSlot) editor.notes.get(0)).lastFrame.set(get());
    }
    
    public NamedIntegerItem(PianoRollEditor editor, Integer value, String name) {
        super(editor, value, name);
        this.editor = editor;
    }
}
