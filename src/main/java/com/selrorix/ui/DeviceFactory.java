/*
 * Audio node that keeps a DynamicsPanel reference and creates each of its parameters as a
 * CurvedParameter with a linear curve over the given shared property.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class DeviceFactory extends AudioNode2 {
	public final DynamicsPanel panel;

	@Override
	public AbstractFloatParameter createParameter(final SharedProperty property) {
		return new CurvedParameter(property, CurveType.LINEAR);
	}
	public DeviceFactory(DynamicsPanel panel,BufferProcessor buffer, float defaultValue, ParameterModel range, MidiPatchMessage model, String num) 
	{
		super( buffer,  defaultValue,  range,  model,  num);
		this.panel=panel;
	}

}
