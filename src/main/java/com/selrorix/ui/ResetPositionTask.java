package com.selrorix.ui;

// After a document is loaded the transport starts again from its beginning.
public final class ResetPositionTask extends RunnableTask {
    public final XmlElementLoader2 loader;
    public final ItemListPane2 pane;

    public ResetPositionTask(XmlElementLoader2 loader, ItemListPane2 pane) {
        this.loader = loader;
        this.pane = pane;
    }

    @Override
    public void execute() throws Exception {
        loader.window.getTransport().position.set(0L);
    }
}
