/*
 * Runnable that opens the editor of the view held by its RunLaterTask.
 */
package com.selrorix.ui;

public final class ShowEditorTask implements Runnable {
	public final RunLaterTask task;

	public ShowEditorTask(RunLaterTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.view.openEditor();
	}
}
