/*
 * Maps a property value through WaveformNode.toDelaySeconds, or returns it unchanged when there is
 * no owner.
 */
package ru.dalravik;

import com.selrorix.ui.MappedProperty;
import com.selrorix.ui.SharedProperty;

final class ValueConverter extends MappedProperty {

	final WaveformNode owner;

	@Override
	public Number map(Number input) {
		return owner == null ? input : owner.toDelaySeconds((Float) input);
	}

	ValueConverter(WaveformNode owner, SharedProperty value) {
		super(value);
		this.owner = owner;
		// refresh runs after owner is assigned, so the first mapped value already goes through
		// toDelaySeconds.
		refresh();
	}
}
