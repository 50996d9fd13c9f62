package ru.dalravik;

import com.selrorix.ui.MappedProperty;
import com.selrorix.ui.SharedProperty;

final class ValueConverter extends MappedProperty {

	final WaveformNode owner;

	@Override
	public Float map(Float input) {
		return owner.toGain(input);
	}

	ValueConverter(WaveformNode owner, SharedProperty value) {
		super(value);
		this.owner = owner;
	}
}
