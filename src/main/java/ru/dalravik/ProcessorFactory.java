/*
 * An AudioNode2 whose parameters are created as DelegatingFloatFunction instances over the given
 * SharedProperty. The constructor forwards mode, initial value, property, controller and name
 * suffix to the superclass and keeps the Compressor owner.
 */
package ru.dalravik;

import com.selrorix.ui.AudioNode2;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SharedProperty;

import ru.es.audio.basics.AbstractFloatParameter;

final class ProcessorFactory extends AudioNode2 {

	final Compressor owner;

	@Override
	public AbstractFloatParameter createParameter(SharedProperty value) {
		return new DelegatingFloatFunction(this, value);
	}

	ProcessorFactory(Compressor owner, BufferProcessor mode, float initialValueScalar, ParameterModel property,
			MidiPatchMessage controller, String nameSuffix) {
		super(mode, initialValueScalar, property, controller, nameSuffix);
		this.owner = owner;
	}
}
