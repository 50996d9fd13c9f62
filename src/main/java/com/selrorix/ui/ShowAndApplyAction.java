/*
 * When run, shows the application stage, then sets the sidebar selection to the default page.
 */
package com.selrorix.ui;

public final class ShowAndApplyAction extends RunnableTask {
    public final ru.es.SelrorixStudio.MainWindow mainWindow;

    @Override
    public void execute() throws Exception {
        mainWindow.app.getStage().show();
        mainWindow.app.sidebar.selection.set(mainWindow.app.defaultPage);
    }

    public ShowAndApplyAction(ru.es.SelrorixStudio.MainWindow mainWindow) {
        this.mainWindow = mainWindow;
    }
}
