/*
 * Keeps two XML snapshots of a segment store: the one given at construction and one that clear
 * takes after running the task. reload restores the first, refresh the second, and each then
 * empties the view's selection.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class XmlStateAction implements Refreshable {
	public final RunnableTask task;
	public final SegmentStore store;
	public Element savedState;
	public final SequencerTrack view;
	public final Element initialState;

	public XmlStateAction(RunnableTask task, SegmentStore store, SequencerTrack view, Element saved) {
		this.task = task;
		this.store = store;
		this.view = view;
		this.initialState = saved;
	}

	@Override
	public void reload() {
		AppLog.logError(SocketClient.decode(""));
		store.apply(initialState);
		this.view.getSelectionController().selectedItems.clear();
	}
	@Override
	public void refresh() {
		// savedState stays null until clear has run, so clear must come before refresh.
		store.apply(savedState);
		this.view.getSelectionController().selectedItems.clear();
	}
	@Override
	public void clear() {
		// The task runs before the snapshot, so savedState records the store after the task's
		// changes.
		task.run();
		savedState = store.toXml(HttpClientUtil.decode((Object) ""));
	}
}
