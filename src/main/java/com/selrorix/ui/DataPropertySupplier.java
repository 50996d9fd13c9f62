/*
 * Supplies the baseOffset property of whatever ChordPlacer the managed property holds when get is
 * called.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class DataPropertySupplier implements ValueSupplier {

	



    public DataPropertySupplier(final SettingsPanel panel, final ManagedProperty property) {
		super();
		this.panel = panel;
		this.source = property;
	} 


	@Override
    public final Property get() {
       // A null held value throws NullPointerException, and any other type throws
       // ClassCastException.
       return (((ChordPlacer) this.source.get()).baseOffset);
    }
    
    public final ManagedProperty source; 
    public final SettingsPanel panel;
}
