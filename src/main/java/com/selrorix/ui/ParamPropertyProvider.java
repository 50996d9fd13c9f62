/*
 * Supplies the property that holds the selection of the current pattern on the studio's sequencer
 * track, looking it up again on each call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class ParamPropertyProvider implements ValueSupplier {

	public final SettingsPanel owner;
	/**
	 * Starts out holding a new ChordPlacer and is not read by get.
	 */
	public SharedProperty holder = new SharedProperty(new ChordPlacer());

	public ParamPropertyProvider(SettingsPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public Property get() {
		return owner.studio.getSequencerTrack().currentPattern.get().selected;
	}

}
