/*
 * When run, refreshes the layout of the main window's view context, reaching it through the
 * window.
 */
package com.selrorix.ui;

public final class RefreshTask3 extends RunnableTask {
    public final ViewContext panel;
    public final ru.es.SelrorixStudio.MainWindow window;

    public RefreshTask3(final ViewContext panel, final ru.es.SelrorixStudio.MainWindow window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public void execute() throws Exception {
        this.window.viewContext.layout.refresh();
    }
}
