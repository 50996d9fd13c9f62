/*
 * Shows entries by their name; converting text back always returns null, so typed text never
 * yields an entry.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class  ItemStringConverter extends StringConverter<BaseEntry>
{
    

	public ItemStringConverter(final ChannelSettings configNode) {
		super();
		this.settings = configNode;
	} 


	



	public final ChannelSettings settings;

	@Override
	public String toString(final BaseEntry entry) {
		return this.format(entry);
	}

	@Override
	public BaseEntry fromString(final String string) {
		return this.parse(string);
	}

	
	public BaseEntry parse(final String string) {
		return null;
	}

	
	public String format(final BaseEntry object) {
		// A null entry throws NullPointerException at getName.
		final BaseEntry entry = (BaseEntry)object;
		return entry.getName();
	}
}
