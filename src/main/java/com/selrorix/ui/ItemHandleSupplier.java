/*
 * Supplies the segment store of the editor's current pattern whenever a value is requested. The
 * codec and window passed in are kept as fields.
 */
package com.selrorix.ui;

public final class ItemHandleSupplier implements ValueSupplier {
    public final ru.es.SelrorixStudio.MainWindow context;
    public final ButtonStyleCodec codec;

    public ItemHandleSupplier(final ButtonStyleCodec codec, final ru.es.SelrorixStudio.MainWindow context) {
        this.codec = codec;
        this.context = context;
    }

    @Override
    public XmlSerializable2 get() {
        // Expects the editor's current pattern value to be an ItemSyncController.
        return ((ItemSyncController) this.context.getEditor().currentPattern.getValue()).store;
    }
}
