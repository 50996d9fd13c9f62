/*
 * Converts a list of MIDI commands to and from XML: toXml wraps each command's element in one
 * element named by the id, and fromXml builds one command from each child element, in document
 * order.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

import org.jdom2.Element;

public final class ElementListConverter implements XmlConverter<List>
{
	public final ToolPanel panel;

	public Element toXml(final List val, final String id)
	{
		Element result = new Element(id);

		for (Object command : val)
		{
			result.addContent(((MidiCommand) command).toElement(TextStore.text(""), true));
		}

		return result;
	}

	public List fromXml(final Element element)
	{
		List result = new FastTable();

		for (Element child : element.getChildren())
		{
			result.add(new MidiCommand(child));
		}

		return result;
	}

	public ElementListConverter(final ToolPanel panel2)
	{
		super();
		panel = panel2;
	}
}
