/*
 * Base for scheduled work: run calls execute and passes any Exception to handleError, which prints
 * the stack trace unless a subclass overrides it.
 */
package com.selrorix.ui;

public abstract class RunnableTask implements Runnable {
	public abstract void execute() throws Exception;

	public void handleError(final Exception ex) {
		ex.printStackTrace();
	}

	@Override
	public final void run() {
		try {
			this.execute();
		} catch (final Exception ex) {
			this.handleError(ex);
		}
	}
}
