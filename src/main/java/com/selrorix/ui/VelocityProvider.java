/*
 * Supplies the stepSize property of the ChordPlacer currently held in the managed property, read
 * fresh on each get call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class VelocityProvider implements ValueSupplier
{
    public final SettingsPanel owner;
    public final ManagedProperty property;

    public VelocityProvider(SettingsPanel owner, ManagedProperty property)
    {
        this.owner = owner;
        this.property = property;
    }

    @Override
    public Property get()
    {
        return ((ChordPlacer) property.get()).stepSize;
    }
}
