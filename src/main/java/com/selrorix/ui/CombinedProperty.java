/*
 * Mirrors a composite source: it starts from the source's value, copies it again when any listed
 * property changes, and writes every set back into the source.
 */
package com.selrorix.ui;

import javafx.beans.property.ReadOnlyProperty;

public final class CombinedProperty extends SharedProperty
{
	
	public CompositeSource source;

	public CombinedProperty( CompositeSource source, ReadOnlyProperty ...sources)
	{
		super(null);
		this.source = source;
	
		set(source.get());
		
		ValueCopier copier = new ValueCopier(this, source);
		
		for(ReadOnlyProperty prop : sources)
		{
			prop.addListener(copier);
		}
		
		setValue(source.get());
	}
	
	@Override
	public void set( Object newValue )
	{
		super.set(newValue);
		source.set(newValue);
	}
	

}
