/*
 * On execution, copies the drag state's position into its value, reaching the project through the
 * handler's owner.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.LcgRandom;
import com.selrorix.ui.RunnableTask;

final class SetValueTask extends RunnableTask {
    final MousePressHandler handler;

    SetValueTask(MousePressHandler handler) {
        this.handler = handler;
    }

    @Override
    public void execute() throws Exception {
        AppLog.logError(LcgRandom.decode(""));
        // position is read when the task runs, not when it was created, so the latest stored
        // position is copied.
        handler.owner.project.getDragState().value.set(handler.owner.project.getDragState().position.get());
    }
}
