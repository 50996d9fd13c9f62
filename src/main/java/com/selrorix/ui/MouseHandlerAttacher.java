package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

public final class MouseHandlerAttacher extends RunnableTask {
	public final TrackPane state;
	public final LayeredPane node;
	public final SequencerTrack track;

	public MouseHandlerAttacher(TrackPane state, LayeredPane node, SequencerTrack track) {
		super();
		this.state = state;
		this.node = node;
		this.track = track;
	}

	@Override
	public void execute() throws Exception {
		state.layerHost = new ClipEditMouseHandler(this, node,
				track.context.helper.gridSettings, RangeValue.defaults());
		if (track.mode.get().active)
			state.layerHost.dragOverEnabled = true;
		node.addEventHandler(MouseEvent.ANY, state.layerHost);
	}
}
