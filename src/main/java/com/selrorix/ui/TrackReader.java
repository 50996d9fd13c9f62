/*
 * Builds a SequencerTrack in EMPTY state from XML, attached to the held item pane, and logs the
 * new track's name and description.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class TrackReader extends FunctionBase {
	public final ItemListPane2 itemPane;

	public TrackReader(ItemListPane2 heightProperty) {
		this.itemPane = heightProperty;
	}

	/**
	 * Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public SequencerTrack create(Element... paramArrayOfElement) {
		SequencerTrack result = new SequencerTrack(paramArrayOfElement[0],
				this.itemPane, false, false, TrackState.EMPTY);
		AppLog.logError(
				TextResources.lookup("")
				+ result.getName() + ScaleRegistry.of((Object) "")
				+ result.describe());
		return result;
	}

	@Override
	public Object apply(Object[] paramArrayOfObject) {
		// The cast needs a real Element[]; a plain Object[] fails with ClassCastException.
		return create((Element[]) paramArrayOfObject);
	}
}
