package com.selrorix.ui;

public final class ZeroValueSupplier implements ValueSupplier
{
	public final SynthPanel panel;
	
	
	public ZeroValueSupplier(SynthPanel panel) 
	{
		super();
		this.panel = panel;
	}

	@Override
	public Boolean get()
	{
		return (panel.holder.control.value.getFloat() == 0f);
	}

}
