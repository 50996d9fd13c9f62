/*
 * When run, creates a ClipEditMouseHandler for the track pane, stores it as the pane's layerHost
 * and registers it on the layered node.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

public final class MouseHandlerAttacher extends RunnableTask {
	public final TrackPane state;
	public final LayeredPane node;
	public final SequencerTrack track;
	public final TrackPane editor, view, panel, selection, window, session;
	public final SequencerTrack sequencer;
	public final TrackPane group;

	public MouseHandlerAttacher(TrackPane state, LayeredPane node, SequencerTrack track) {
		super();
		this.state = state;
		this.node = node;
		this.track = track;
		// Every one of these pane fields refers to the same state object.
		this.editor = this.view = this.panel = this.selection = this.window = this.session = state;
		this.sequencer = track;
		this.group = state;
	}

	@Override
	public void execute() throws Exception {
		state.layerHost = new ClipEditMouseHandler(this, node,
				track.context.viewContext.gridSettings, RangeValue.create());
		// Drag-over is switched on only when the track's current mode reports active.
		if (track.mode.get().active)
			state.layerHost.dragOverEnabled = true;
		// MouseEvent.ANY delivers every mouse event type to the handler.
		node.addEventHandler(MouseEvent.ANY, state.layerHost);
	}
}
