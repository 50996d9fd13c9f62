/*
 * Supplies the main window's project path, a text fragment and the current time string as one
 * string, built again on every call to get.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class TitleProvider implements ValueSupplier {

    public final com.selrorix.ui.XmlOwner owner;

    public final MainWindow source;

    public TitleProvider(XmlOwner owner, MainWindow source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public String get() {
        return source.getProjectPath() + GainProcessor.text("") + DateTimeUtils.currentTimeString();
    }
}
