/*
 * Doubles the controller's segment store in one of two ways, after clearing the selected items.
 * With extend set, it doubles the length up to the store's limit and fills the new part by
 * repeating the events that lie before the old end. Otherwise it doubles the measure count and
 * adds a shifted copy of every segment. When the track is recording and its first listed clip uses
 * this store, that clip is stretched to the limit and overlaps are resolved around it.
 */
package com.selrorix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javolution.util.FastTable;

public final class StretchCommand 
	extends RunnableTask 
{
	public final SelectionController controller;
	public final boolean extend;

	public StretchCommand(SelectionController controller, boolean grow) {
		this.controller = controller;
		extend = grow;
	}

	@Override
	public void execute() throws Exception {
		SegmentStore store = controller.getStore();
		if (extend) {
			// At or past the limit nothing happens, not even clearing the selection.
			if ((Integer) store.lengthProperty.get() >= store.getLimit())
				return;
				
			controller.selectedItems.clear();
			List sourceTrace = new ArrayList();
			
			int fromIndex = (Integer) store.lengthProperty.get();
			// Length 4 with limit 16 gives fromIndex 4 and toIndex 8; length 12 gives toIndex 16.
			int toIndex = MathUtils.minInt((Integer) store.lengthProperty.get() * 2, store.getLimit());
			
			for (Iterator it = store.events.iterator(); it.hasNext(); ) {
				ClipRegion segment = (ClipRegion)it.next();
				if (segment.getStartTime() >= fromIndex)
					sourceTrace.add(segment);
			}
			
			// Events at or past the old length are dropped first, so only events in the first
			// fromIndex steps get repeated.
			store.events.removeAll(sourceTrace);
			List targetTrace = new ArrayList();
			for (Iterator it = store.events.iterator(); it.hasNext(); ) {
				ClipRegion segment = (ClipRegion)it.next();
				long trackLength = segment.getStartTime();
				// With a length of 0, every start left after the removal is negative, so all
				// events are skipped and the inner loop never runs with a zero step.
				if (trackLength < 0)
					continue;
				if (trackLength >= fromIndex)
					continue;
				// repeat the segment every fromIndex steps up to toIndex
				for (long position = trackLength; position < toIndex; ) {
					position += fromIndex;
					// A copy may land exactly on toIndex: with fromIndex 4 and toIndex 8, an event
					// at 1 is copied to 5, and one at 0 is copied to 4 and 8.
					if (position > toIndex)
						break;

					ClipRegion copy = (ClipRegion)segment.clone();
					copy.setStartTime(position);
					targetTrace.add(copy);
				}
			}
			
			store.events.addAll(targetTrace);
			store.lengthProperty.set(toIndex);
		} else {
			// From 64 measures upward this branch changes nothing.
			if (store.getMeasureCount() >= 64)
				return;
			
			controller.selectedItems.clear();
			
			// snapshot of the current segments
			FastTable tmpSegments = new FastTable();
			// The snapshot is taken before segments past the limit are removed, so those are still
			// copied forward below.
			for (Iterator it = controller.getStore().getSegments().iterator(); it.hasNext(); ) {
				ClipRegion segment = (ClipRegion)it.next();  		
				tmpSegments.add(segment);
			}
			
			int currentLength = store.getMeasureCount();
			List intersectingSegments = new FastTable();
			
			// remove all segments beyond limit
			for (Iterator iterator = store.getSegments().iterator(); iterator.hasNext(); ) {
				ClipRegion segment = (ClipRegion)iterator.next();
				if (segment.getStartTime() >= store.getLimit())
					intersectingSegments.add(segment);
			}

			for (Iterator iterator = intersectingSegments.iterator(); iterator.hasNext(); ) {
				ClipRegion segment = (ClipRegion)iterator.next();
				store.removeEvent(segment);
			}
			
			// Each copy starts currentLength * 192 later, so 4 measures give a shift of 768 and a
			// new count of 8.
			int segmentSpan = 192;
			
			// double the length
			store.setMeasureCount(currentLength * 2);
			
			for (Iterator it = tmpSegments.iterator(); it.hasNext(); ) {
				ClipRegion segment = (ClipRegion)it.next();
				ClipRegion newSegment = new ClipRegion(segment.getStartTime() + currentLength * segmentSpan, 
					segment.getOffset(), segment.getLength(), segment.isEnabled(), segment.getRange());
				store.addEvent(newSegment);
			}
		}
		// The first listed clip is cast to PagedTaskView and handled only if it shares this store.
		if (((TrackState) SelectionController.getTrack(controller).mode.get()).recording 
			&& !SelectionController.getTrack(controller).getTrackPane().clipList.isEmpty()) {
			final PagedTaskView clipBlock = (PagedTaskView)SelectionController.getTrack(controller).getTrackPane().clipList.get(0);
			if (clipBlock.store == store) {
				// beginGroup and endGroup bracket the length change and the overlap pass.
				SelectionController.getTrack(controller).context.trackHost.beginGroup();
				if (clipBlock.getLength() < store.getLimit())
					clipBlock.lengthProperty.set(store.getLimit());
				SelectionController.getTrack(controller).getTrackPane().resolveOverlaps(CollectionUtils.arrayToList(new ItemBase[] { clipBlock } ));
				SelectionController.getTrack(controller).context.trackHost.endGroup();
			}
		}
	}
}
