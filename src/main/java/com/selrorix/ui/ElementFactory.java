/*
 * Picks the item class to create by comparing one attribute of an XML element against three
 * candidate values in order; the first match wins.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementFactory
{
	public static ItemBase create(Element description, SequencerTrack track, boolean parse)
	{
		// JDOM returns null for a missing attribute, and calling equals on that throws
		// NullPointerException.
		if (description.getAttributeValue(MathUtils.decode("")).equals(LabeledBoxFactory.decode("")))
		{
			return new PagedTaskView(description, track);
		}
		if (description.getAttributeValue(MathUtils.decode("")).equals(LabeledBoxFactory.decode("")))
		{
			return new ProjectItemView2(track, description);
		}
		if (description.getAttributeValue(MathUtils.decode("")).equals(LabeledBoxFactory.decode("")))
		{
			return new ClipBlock(track, description);
		}
		// A value matching none of the three is logged and null is returned, so callers must
		// handle null.
		AppLog.logError(MathUtils.decode(""));
		return null;
	}
}
