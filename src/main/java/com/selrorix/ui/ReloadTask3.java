package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

// Works out the length of the document away from the interface thread.
public final class ReloadTask3 extends RunnableTask {
    public final PanelController panel;
    public final MainWindow window;

    public ReloadTask3(PanelController panel, MainWindow window) {
        this.panel = panel;
        this.window = window;
    }

    @Override
    public void execute() throws Exception {
        // Passes this task along, giving the length task access to the panel and the window.
        TaskScheduler3.getInstance().executeIo(new MaxLengthTask(this));
    }
}
