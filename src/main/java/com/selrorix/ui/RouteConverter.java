/*
 * Shows a ChildContainerNode in a JavaFX control by its settings name, or as "Off" for null;
 * converting text back always yields null, and the panel field is not read here.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final  class RouteConverter extends StringConverter<ChildContainerNode>
{
	public final SynthPanel panel;
	
	public RouteConverter(SynthPanel panel)
	{
		super();
		this.panel = panel;
	}
	
	 @Override
     public String toString(final ChildContainerNode module)
     {
         return format(module);
     }

     @Override
     public ChildContainerNode fromString(final String moduleName)
     {
         return parse( moduleName);
     }
     
     
 	
 	public ChildContainerNode parse(String name)
 	{
 		return  null;
 	}
 	
 	public String format(final ChildContainerNode module){
 		if (module == null)
 		{
 			return "Off";
 		}
 		// The name property's value is cast to String, so it must hold a String or null.
 		return (String) module.settings.nameProperty.get();
 	}
}
