/*
 * When run, asks AutoSaver to schedule a save for the held saver with the flags false and true.
 */
package com.selrorix.ui;

public final class PlayAction extends RunnableTask {
	public final AutoSaver saver;

	public PlayAction(AutoSaver saver) {
		super();
		this.saver = saver;
	}
	@Override
	public void execute() throws Exception {
		AutoSaver.scheduleSave(saver, false, true);
	}
}
