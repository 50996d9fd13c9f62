/*
 * Supplies the playbackMode property of the ChordPlacer held by the managed property, fetched anew
 * on each get.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class MetaPropertySupplier implements ValueSupplier
{

    

    public MetaPropertySupplier(final SettingsPanel host2, final ManagedProperty source) {
        super();
        this.parent = host2;
        this.property = source;
    } 
    

    @Override
    public final Property get() {
        final ManagedProperty property = this.property;
        // A null held value throws NullPointerException; a value of another type throws
        // ClassCastException.
        return ((ChordPlacer) property.get()).playbackMode;
    }
    
    public final SettingsPanel parent;
    public final ManagedProperty property;
}
