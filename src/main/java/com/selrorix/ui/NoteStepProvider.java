/*
 * Supplies the stepSize property of whichever ChordPlacer the managed property holds, looking it
 * up again on each get so a replaced placer is followed.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class NoteStepProvider implements ValueSupplier {
    public final SettingsPanel owner;
    public final ManagedProperty property;

    public NoteStepProvider(SettingsPanel owner, ManagedProperty property) {
        this.owner = owner;
        this.property = property;
    }

    @Override
    public Property get() {
        return ((ChordPlacer) property.get()).stepSize;
    }
}
