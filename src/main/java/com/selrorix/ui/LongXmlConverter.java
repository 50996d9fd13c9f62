/*
 * Writes a Long as an element named by the given id, with the value stored as decimal text in one
 * attribute, and reads it back with Long.parseLong.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class LongXmlConverter implements XmlConverter<Long>
{
	public final ToolPanel panel;

	public Element toXml(final Long val, final String id)
	{
		Element result = new Element(id);

		result.setAttribute(XmlText.decode((Object) ""), "" + val);

		return result;
	}

	public Long fromXml(final Element element)
	{
		// Long.parseLong throws NumberFormatException when the attribute is absent or is not a
		// valid long.
		return Long.parseLong(element.getAttributeValue(CellLayout.decode("")));
	}

	public LongXmlConverter(final ToolPanel panel2)
	{
		super();
		panel = panel2;
	}
}
