/*
 * Supplies the voiceCount property of the ChordPlacer held by the managed property, looked up
 * again on every get call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class GroupPropertySupplier  implements ValueSupplier
{
    

    public GroupPropertySupplier(final SettingsPanel host2, final ManagedProperty source) {
        super();
        this.panel = host2;
        this.property = source;
    } 
    

    @Override
    public final Property get() {
        final ManagedProperty property = this.property;
        // Because the lookup happens here, changing the held ChordPlacer changes which property
        // later calls return.
        return ((ChordPlacer) property.get()).voiceCount;
    }

    public final SettingsPanel panel;
    public final ManagedProperty property;
}
