/*
 * Adapts a runnable task to an invalidation listener, so any invalidation of an observable it is
 * added to runs the task; the observable itself is ignored.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.RunnableTask;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class InvalidationRunner implements InvalidationListener {
	final RunnableTask task;
	final EditorBindings owner;
	InvalidationRunner(EditorBindings owner, RunnableTask task) {
        this.owner = owner;
        this.task = task;
    }

	@Override
	public void invalidated(Observable observable) {
		task.run();
	}

}
