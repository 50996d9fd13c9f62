/*
 * Supplies the noteCount property of the ChordPlacer held in the given managed property, reading
 * that holder on each call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class ScaleOffsetProvider implements ValueSupplier {

	public final SettingsPanel owner;
	public final ManagedProperty property;

	public ScaleOffsetProvider(SettingsPanel settingsPanel,
			ManagedProperty property2) {
		super();
		this.owner = settingsPanel;
		this.property = property2;
	}

	@Override
	public Property get() {
		// If the managed property holds anything other than a ChordPlacer, the cast throws
		// ClassCastException.
		return ( (ChordPlacer) property.get()).noteCount;
	}

}
