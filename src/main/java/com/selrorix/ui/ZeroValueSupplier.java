/*
 * Reports true only when the panel's lfo1TempoSync control value equals 0, compared as a float.
 */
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
		return (((ParamControl) panel.lfo1TempoSync.control).value.getValue() == 0f);
	}

}
