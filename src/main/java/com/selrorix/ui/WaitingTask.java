package com.selrorix.ui;

import java.util.Collection;

public final class WaitingTask extends XmlItemList {
	
	public final ItemListPane2 pane;

	public WaitingTask(ItemListPane2 pane,Collection items, String text, String s, FunctionBase thunk ) {
		super( items, text, s, thunk );
		this.pane = pane;
	}
	
	// the hidden preview tracks (the metronome's) are made at start, not read from the song
	@Override
	public boolean accepts(XmlSerializable2 item) {
		return !((SequencerTrack) item).isPreview;
	}

	@Override
	public void afterItem() {
		if (pane.window.getTransport().isRunning()) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
