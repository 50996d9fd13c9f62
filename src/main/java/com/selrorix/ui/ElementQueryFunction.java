/*
 * Maps an XML element to a parameter control by asking the clip's control set to create one.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementQueryFunction extends FunctionBase {
	public final ClipEntry clip;

	
	public ParameterControl lookup(Element... args) {		
		// Only the first element is used; an empty array throws ArrayIndexOutOfBoundsException.
		return clip.controls.createControl(args[0]);
	}

	public ElementQueryFunction(ClipEntry clip) {
		super();
		this.clip = clip;
	}

	@Override
	public Object apply(Object[] args) {
		// The cast requires the runtime array to be an Element array, not merely an Object array
		// holding elements.
		return lookup((Element[]) args);
	}
}
