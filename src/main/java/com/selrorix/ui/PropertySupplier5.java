/*
 * Supplies the playlist limit property of the section's track, looked up again on each call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySupplier5 implements ValueSupplier {
    public final ToneSection section;

    @Override
    public Property get() {
        return section.getTrack().getPlaylist().limit;
    }

    public PropertySupplier5(ToneSection section) {
        this.section = section;
    }
}
