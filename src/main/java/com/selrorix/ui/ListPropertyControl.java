/*
 * Concrete ConvertedPropertyControl whose offered items are the project loader's item list, read
 * from the tool panel host on each call.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.util.StringConverter;

public final class ListPropertyControl extends ConvertedPropertyControl
{
	@Override
	public List getItemList()
	{
		return toolPanel.host.projectLoader.items;
	}	

	public final ToolPanel toolPanel;

	public ListPropertyControl(ToolPanel toolPanel, Property property,  StringConverter converter, boolean async)
	{
		super(property, converter, async);
		// This field is assigned after the super constructor runs, so getItemList must not be
		// reached during construction.
		this.toolPanel = toolPanel;
	}
}
