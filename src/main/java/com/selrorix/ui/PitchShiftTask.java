/*
 * Pastes cached geometry lists into track event maps, shifted by the selection offset. For each
 * cached entry it clears existing events inside the pasted span, merges edge ticks that land on
 * occupied keys, and writes the remaining ticks as new tagged lists, then commits and refreshes.
 * Outside readOnly mode, or with one cached entry, only the first entry is processed.
 */
package com.selrorix.ui;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javolution.util.FastTable;

public final class PitchShiftTask extends RunnableTask {
	public final CurveState state;

	public PitchShiftTask(CurveState state) {
		super();
		this.state = state;
	}

	@Override
	public void execute() throws Exception {
		for (Map.Entry<BorderPaneView, Map<Integer, List<Geometry>>> item : ((Map<BorderPaneView, Map<Integer, List<Geometry>>>) CurveState.noteCache).entrySet()) {
			BorderPaneView track = item.getKey();
			// outside readOnly mode, or with a single cached track, everything goes to the current track
			if (!state.readOnly || CurveState.noteCache.size() == 1)
				track = state.track;

			EventMap events = (EventMap) track.valueProperty.get();
			Map data = events.events;
			Map<Integer, List<Geometry>> value = item.getValue();

			// Nothing is pasted for this entry when the selection is -1 or the entry has no ticks.
			if (state.selection.get() != -1 && !value.isEmpty()) {
				// max ends as the largest cached tick, at least 0; for ticks {0, 4, 8} it is 8.
				long max = 0l;
				{
					Iterator iterator = value.keySet().iterator();
					while( iterator.hasNext() ) {
						Integer time = (Integer) iterator.next();
						long timeSample = time.intValue();        
						if( timeSample > max ) max = timeSample;
					}
				}

				for (Long key : (Set<Long>) data.keySet()) {
					long originalTime = key.longValue();

					// Keys strictly between the offset and offset plus max are dropped; with
					// offset 100 and max 8, keys 101 to 107 go while 100 and 108 stay.
					if( originalTime > state.selection.get() && originalTime < ( max + state.selection.get()) )
						data.remove(Long.valueOf(originalTime));
				}

				for(Map.Entry<Integer, List<Geometry>> entry : value.entrySet()) {
					long originalTime = entry.getKey().intValue();
					long newTime = entry.getKey().intValue() + state.selection.get();
					// At cached tick 0, an existing list at the target key gets only the last
					// cached geometry appended.
					if ( originalTime == 0l && data.containsKey(newTime) ) {
						List list = (List<Geometry>) data.get( newTime );
						Geometry e = new Geometry( ((List<Geometry>) entry.getValue()).get(entry.getValue().size() - 1).withTag(BoundedHistoryBuffer.tag("")) );
						list.add(list.size(),  e );
					} else if (originalTime == max && data.containsKey(newTime)) {
						// At tick max, only the first cached geometry is inserted at the front of
						// the existing list.
						List n = (List<Geometry>) data.get( newTime );
						Geometry e = new Geometry( ((List<Geometry>) entry.getValue()).get(0).withTag(ListenerList.tag(""))  );
						n.add( 0, e);
					} else {
						// Any other tick gets a new list of tagged copies, replacing whatever the
						// key held.
						List n = new FastTable();
						for(Geometry e : entry.getValue()) {
							n.add(new Geometry(e.withTag( BoundedHistoryBuffer.tag("") )  ));
						}
						data.put( Long.valueOf(originalTime + state.selection.get()), n );
					}
				}
				((EventMap) track.valueProperty.get()).commit();
				track.header.rendererLayer.refresh();
			}
			if (!state.readOnly || CurveState.noteCache.size() == 1)
				break;
		}

		// Advances the selection by the cached span; from 100 with start 20 and end 28 it becomes
		// 108.
		if(!state.readOnly)
			state.selection.set((int) (state.selection.get() + CurveState.selectionEndTick - CurveState.selectionStartTick));
	}

}
