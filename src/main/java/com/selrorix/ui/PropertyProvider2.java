/*
 * Supplies the label property of the slot's sample: the AudioFileTrack's label when a sample is
 * set, otherwise a new empty SharedProperty on each call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertyProvider2 implements ValueSupplier
{
	public final SampleSlot owner;

	public PropertyProvider2(final SampleSlot owner)
	{
		this.owner = owner;
	}

	@Override
	public Property get()
	{
		if(owner.sample.get() == null)
		{
			return new SharedProperty("");
		}
		else
		{
			return ((AudioFileTrack) owner.sample.get()).label;
		}
	}





}
