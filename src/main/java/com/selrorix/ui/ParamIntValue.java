/*
 * Action parameter that, when performed, moves the editor's first note to this parameter's Integer
 * value.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractActionParameter;

public final class ParamIntValue extends AbstractActionParameter
{
    public final PianoRollEditor editor;

    public ParamIntValue(PianoRollEditor editor, Integer source, String name)
	{
        super(editor, source, name);
        this.editor = editor;
	}

	@Override
    public void performAction()
	{
        // Only the note at index 0 is changed.
        editor.notes.get(0).position.set(get());
	}
}
