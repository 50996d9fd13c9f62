package com.selrorix.ui;

import javafx.beans.property.Property;

// Supplies a property of the currently selected track.
public final class PropertySupplier4 implements ValueSupplier {
	public final Keys keys;

	@Override
	public Property get() {
		return ((SequencerTrack)keys.owner.activeTrack.get()).hidden;
	}

	public PropertySupplier4(final Keys pianoKeys) {
		keys = pianoKeys;
	}

}
