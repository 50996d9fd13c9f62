/*
 * A scheduled task, created by the mouse press handler on a release during a drag, that sets the
 * toolbar view mode to 1 when it runs.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.RunnableTask;

final class DeferredTask extends RunnableTask {
	
final MousePressHandler press;
	DeferredTask(MousePressHandler mousePressHandler) {
        this.press = mousePressHandler;
    }

	@Override
	public void execute() throws Exception {
		press.owner.window.toolbar.viewMode.set(1);
	}


}
