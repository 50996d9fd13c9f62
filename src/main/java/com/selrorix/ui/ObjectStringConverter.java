/*
 * Converts ChannelSelector values to text for a JavaFX StringConverter, using the selector's own
 * toString and PanelController2 text for null; other object types fail the cast.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ObjectStringConverter extends StringConverter {

	@Override
	public String toString(Object object) {
		return format((ChannelSelector)object);
	}

	@Override
	public Object fromString(String string) {
		return parse(string);
	}

	public String format(ChannelSelector scaleNote) {
		return scaleNote == null ? 
				PanelController2.text("") //$NON-NLS-1$
				: scaleNote.toString();
	}

	public ChannelSelector parse(String noteName) {
		
		return null;
	}
	
}
