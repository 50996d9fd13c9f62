/*
 * Wraps a SourceBinding: its ParameterEntry's items list becomes both items and the inherited
 * property, and value starts at that list's current value.
 */
package com.selrorix.ui;

public final  class PanelModel extends ParameterBinding 
{
	public final SourceBinding source;
	public final ParameterEntry context;
	public BoundListProperty items;

	public PanelModel(SourceBinding source) 
	{
		super(source.context,null);
		this.source = source;
		this.context = source.toBinding();
		items = context.items;
		property = items;
		value = items.currentValue();
		
	}
	
}
