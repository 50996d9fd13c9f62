/*
 * Builds a ChannelTarget from stored XML, using the main window's toolbar model.
 */
package com.selrorix.ui;

import org.jdom2.Element;

import ru.es.SelrorixStudio.MainWindow;

public final class ChannelTargetFactory extends FunctionBase {
    public final ChannelRouter router;
    public final MainWindow app;

    public ChannelTargetFactory(ChannelRouter router, MainWindow app) {
        this.router = router;
        this.app = app;
    }

    @Override
    public Object apply(Object[] elements) {
        // The cast works only when the array's runtime type is Element[]; otherwise it throws
        // ClassCastException.
        return this.create((Element[]) elements);
    }

    public ChannelTarget create(Element... elements) {
        // Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException.
        return new ChannelTarget(app.toolbarModel, elements[0]);
    }
}
