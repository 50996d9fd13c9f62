/*
 * Task that logs a message, then copies the builder's currently selected value into the main
 * window's save status.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class SaveAction2 extends RunnableTask {
public final TrackPanelBuilder valueSource;
public final MainWindow window;
public SaveAction2(TrackPanelBuilder valueSource, MainWindow window) {
this.valueSource = valueSource;
this.window = window;
}
@Override
public void execute() throws Exception {
AppLog.logError(BooleanBufferCache.key(""));
this.window.saveStatus.set(this.valueSource.selected.getValue());
}
}
