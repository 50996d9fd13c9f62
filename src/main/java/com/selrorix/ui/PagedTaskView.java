package com.selrorix.ui;

import org.jdom2.Element;

public final class PagedTaskView extends ItemBase {
	public final SequencerTrack track;

	public PagedTaskView(Element element, SequencerTrack track) {
		this.track = track;
	}

	public PagedTaskView(int start, int length, SequencerTrack track) {
		this.track = track;
	}
}
