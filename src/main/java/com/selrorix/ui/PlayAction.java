package com.selrorix.ui;

public final class PlayAction extends Action {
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
