/*
 * Supplies the name binding of the track currently selected in the source pane's page tree,
 * looking it up again on each get call rather than returning the SharedProperty made in the
 * constructor.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;

public final class PropertySource implements ValueSupplier {
    public SharedProperty property;
    public final ItemListPane2 source;

    public PropertySource(ItemListPane2 itemListPane2) {
        this.source = itemListPane2;
        this.property = new SharedProperty(DirectFloatBuffer.decode(""));
    }

    @Override
    public Property get() {
        return this.source.pageTree.context.getSelectedTrack().nameBinding;
    }
}
