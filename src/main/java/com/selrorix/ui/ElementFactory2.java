/*
 * Function that builds a SampleSlot for the editor from the first XML element it is given.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementFactory2 extends FunctionBase
{
    public final PianoRollEditor editor;

    public ElementFactory2(PianoRollEditor editor)
    {
        this.editor = editor;
    }

	@Override
	public Object apply(Object[] input)
	{
		// The array's runtime type must be Element[], not only hold elements, or this cast throws;
		// an empty array fails in create.
		return create((Element[])input);
	}
	
    public SampleSlot create(Element... input)
	{
        return new SampleSlot(editor, input[0]);
	}
}
