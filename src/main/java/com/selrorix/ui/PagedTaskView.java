/*
 * Wraps an ItemSyncController made for the track's current page and added as a child. The fields
 * segments, store and model all name that controller's store, whose source takes the window's
 * tempo map. An XML element, when one is given, is loaded only after this setup.
 */
package com.selrorix.ui;

import org.jdom2.Element;

// A clip of notes placed on a track: its own pattern, played page by page from its start.
public final class PagedTaskView extends ItemBase {
	public final SequencerTrack track;
	public final ItemSyncController pageView;
	public final SegmentStore segments;
	public final SegmentStore store;
	public final SegmentStore model;
	/**
	 * This is the same property object as lengthProperty, not a copy.
	 */
	public final javafx.beans.property.SimpleIntegerProperty placement = lengthProperty;

	public PagedTaskView(Element element, SequencerTrack track) {
		this.track = track;
		this.pageView = new ItemSyncController(track, track.getPageTree().getCurrent(), true, false);
		this.segments = this.store = this.model = this.pageView.store;
		this.model.source.tempo = track.window.tempoMap;
		this.addChild(this.pageView, MathUtils.decode(""));
		if (element != null) {
			this.load(element);
		}
	}

	public PagedTaskView(int start, int length, SequencerTrack track) {
		this((Element) null, track);
		this.startProperty.set(start);
		this.lengthProperty.set(length);
	}

	public SegmentStore model() {
		return this.model;
	}

	public ItemSyncController getHandler() {
		return this.pageView;
	}

	public int getLowNote() {
		return this.getStart();
	}

	public int getHighNote() {
		return this.getEnd();
	}

	// one page of 192 ticks for each bar the clip covers
	public void updatePageCount() {
		// A length of 384 gives 384 / 192 + 1 = 3 pages, and 383 gives 2. The check below only
		// raises the count, never lowers it.
		int count = this.getLength() / 192 + 1;
		if (this.segments.getMeasureCount() < count) {
			this.segments.setMeasureCount(count);
		}
	}

	public void openEditor() {
		this.track.currentPattern.set(this.pageView);
	}
}
