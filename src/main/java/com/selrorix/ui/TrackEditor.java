/*
 * When executed, asks the project's dialogs for a confirmation and passes them a
 * RemoveOtherNodesTask built on this editor.
 */
package com.selrorix.ui;

public final class TrackEditor extends RunnableTask {
	public final TrackHeader owner;

	public TrackEditor(TrackHeader owner) {
		this.owner = owner;
	}

	@Override
	public void execute() throws Exception {
		owner.project.dialogs.confirm(DialogLauncher.text(""), PatternRegistry.text(""), new RemoveOtherNodesTask(this));
	}
}
