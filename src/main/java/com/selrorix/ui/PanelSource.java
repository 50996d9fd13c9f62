/*
 * Supplies the offset property of the PlaylistView held in the panel's mode property. When none is
 * set, it returns a new property holding 0 on each call.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PanelSource implements ValueSupplier {
    public final SettingsPanel panel;

    public PanelSource(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public Property get() {
        PlaylistView playlist = (PlaylistView) panel.modeProperty.get();
        if (playlist == null) {
            return new SharedProperty(0);
        }
        return playlist.offset;
    }
}
