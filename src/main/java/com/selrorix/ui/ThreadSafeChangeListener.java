/*
 * Change listener that moves each update onto the JavaFX application thread by posting a runnable
 * that carries the new value, so it may be fired from any thread.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;

public final class ThreadSafeChangeListener extends FlagChangeListener<Object> {
		public final StyledLabel label;
		public final CaseMode mode;

		public ThreadSafeChangeListener(StyledLabel label, boolean b2,
				CaseMode mode) {
			super(b2);
			this.label = label;
			this.mode = mode;
		}

		@Override
		public void changed(ObservableValue<? extends Object> observable, Object oldValue, Object newValue) {
			// Platform.runLater queues runnables in order, one per change.
			Platform.runLater(new UpperCaseTextRunnable(this, newValue));
		}
	}
