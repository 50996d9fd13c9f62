/*
 * Value setter that parses the given FileNode's file as XML and stores the resulting element in
 * the chooser's file property.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlElementSetter implements ValueSetter
{
	public final FileChooserDialog chooser;

	public XmlElementSetter(FileChooserDialog chooser)
	{
		this.chooser = chooser;
	}

	public @Override void set(Object g)
	{
		setFile((FileNode)g);
	}

	public void setFile(FileNode n)
	{
		// A null node leaves the property unchanged.
		if (n==null) return;
		Element f=FileHelper.readXml(n.file);
		chooser.fileProperty.set(f);
	}
}
