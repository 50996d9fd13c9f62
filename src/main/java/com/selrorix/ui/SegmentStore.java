/*
 * A note pattern built on SequenceTrack: a set of ClipRegion events plus a tick length, a measure
 * count and an enabled flag, each reachable through several alias fields and methods. Editing
 * methods add, replace, quantize and de-overlap events in that one set. Static helpers snapshot
 * the store to XML to build undo actions and edit commands. A store can be created empty or read
 * from an XML element, which is also how copied patterns are merged in.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javolution.util.FastMap;
import javolution.util.FastTable;

import org.jdom2.Element;

public final class SegmentStore extends SequenceTrack {

	public static final int MAX_TIME = 98304;

	/**
	 * events, notes, items and regions all reference the inherited sections set, so each of them
	 * sees every change made through the others.
	 */
	public final Set<ClipRegion> events = sections;

	public final Set<ClipRegion> notes = sections;

	public final Set<ClipRegion> items = sections;

	public final Set<ClipRegion> regions = sections;

	// the sound of a clip made from an audio file
	public final EmbeddedAudio source = new EmbeddedAudio();

	/**
	 * stepSize, pageSize and cursor likewise all reference lengthProperty.
	 */
	public final ru.telledor.binding.ParameterProperty<Integer> stepSize = lengthProperty;

	public final ru.telledor.binding.ParameterProperty<Integer> pageSize = lengthProperty;

	// adds the notes of a copied pattern
	public void addItem(Element element) {
		// Parses the element into a temporary store and adds its event objects to this one as they
		// are, without copying them.
		for (ClipRegion region : new SegmentStore(element).events) {
			addEvent(region);
		}
	}

	// ticks the playhead has gone into the clip
	public int frameOffset;

	// whether the pattern holds no notes, and the bars it lasts, for the views that follow them
	public final SharedProperty<Boolean> active = enabled;
	/**
	 * startProperty refers to the same enabled property as active; endProperty, maxIndex and value
	 * all refer to measureCount.
	 */
	public final SharedProperty startProperty = enabled;
	public final ru.telledor.binding.ParameterProperty<Integer> endProperty = measureCount;
	public final ru.telledor.binding.ParameterProperty<Integer> maxIndex = measureCount;
	public final ru.telledor.binding.ParameterProperty<Integer> value = measureCount;

	public final ru.telledor.binding.ParameterProperty<Integer> cursor = lengthProperty;

	public Set<ClipRegion> getNotes() {
		return getEventSet();
	}

	public int getBars() {
		return getMeasureCount();
	}

	public int getPageCount() {
		return getMeasureCount();
	}

	public void setPageCount(int count) {
		setMeasureCount(count);
	}

	public boolean hasEventsAt(
			int min,
			int max,
			int degree,
			boolean nonzero) {
		// True when findEvents returns anything for that range and degree; false is passed as its
		// last flag.
		return !findEvents(min, max, degree, nonzero, false).isEmpty();
	}

	public boolean hasEventsBetween(
			int min,
			int max,
			boolean nonzeroEdges) {
		return !findEvents(min, max, nonzeroEdges, false).isEmpty();
	}

	/**
	 * Moves each clip's start or end onto the step grid after adding shift, and a null source
	 * means every event. With quantizeStart the end stays put and the length absorbs the move:
	 * with step 12, shift 6, start 17 and length 10, 23 minus 23 % 12 gives start 12, delta 5 and
	 * length 15.
	 */
	public void quantizeEvents(Set<ClipRegion> source, boolean quantizeStart, int step, int shift,
			int fallback) {
		if (source == null)
			source = getEventSet();

		for (ClipRegion clip : source) {
			if (quantizeStart) {
				long origStart, newStart,
						delta;

				newStart = (origStart = clip.getStartTime() + shift) - origStart % step;
				delta = clip.getStartTime() - newStart;
				clip.setStartTime(newStart);
				int length = (int) (clip.getLength() + delta);//adjust to start

				// A start pushed to or past the clip's own end would leave zero or negative
				// length, so fallback is used instead.
				if (length <= 0)
					length = fallback;
				clip.setLength(length);
			} else {
				long origEnd, newEnd,
						delta;

				// End mode: start 17, length 10, shift 6 and step 12 give end 33 minus 9, which is
				// 24, so the length becomes 7; the start never moves.
				newEnd = (origEnd = clip.getStartTime() + clip.getLength() + shift) - origEnd % step;

				delta = newEnd - clip.getStartTime();

				if (delta <= 0)//0 length note
					delta = fallback;

				clip.setLength((int) delta);
			}
		}
	}

	/**
	 * Creates the store from an XML element.
	 */
	public SegmentStore(Element root) {
		// Runs the no-argument constructor before reading the element.
		this();
		fromXml(root);
	}

	public SegmentStore() {
	}

	public boolean contentEquals(SegmentStore segment) {
		// Measure counts and sizes are checked first, so mismatches return before the nested scan;
		// after that, each event here must have some sameAs match in the other store.
		if (segment.measureCount.get() != measureCount.get())
			return false;

		if (events.size() != segment.events.size())
			return false;

		for (ClipRegion ev : events) {
			boolean had = false;
			for (ClipRegion oev : segment.events) {
				if (ev.sameAs(oev))
					had = true;
			}

			if (!had)
				return false;
		}

		return true;
	}

	public void insertEventList(int min, int max, boolean nonzeroEdges, java.util.List<ClipRegion> events) {
		// Copies the list into an array of the same size so the varargs insertEvents can be
		// reused.
		insertEvents(min, max, nonzeroEdges, (ClipRegion[]) CollectionUtils.copyIntoArray(events, new ClipRegion[events.size()]));
	}

	public void removeEvent(ClipRegion event) {
		events.remove(event);
	}

	@Override
	public boolean isDebug() {
		return false;
	}

	/**
	 * Adds given event to sequence, removing any other events with the same
	 * degree at that time.
	 */
	public ClipRegion putEvent(int time, int velocity, int length, ScaleNote note, boolean onOff) {
		ClipRegion newEvent = new ClipRegion(
				time, velocity, length, false, note);
		newEvent.setEnabled(onOff);

		java.util.List<ClipRegion> r2 = new FastTable();

		// Matches are collected first and removed after the loop, so the set is not changed while
		// it is iterated. Matching uses only start time and degree, so the replaced event's
		// velocity and length play no part.
		for (ClipRegion r1 : getEventSet()) {
			if (r1.getStartTime() == newEvent.getStartTime() &&
					r1.getNote().getDegree() == newEvent.getNote().getDegree())
				r2.add(r1);
		}

		removeEvents(r2);

		addEvent(newEvent);

		return newEvent;
	}

	public ClipRegion addEvent(ClipRegion event) {
		events.add(event);
		return event;
	}

	public void removeOverlaps() {
		final List<ClipRegion> toRemove = new FastTable();

		//remove zero-length events and duplicates of the same note at the same time
		boolean clear;
		// Each pass marks at most one event and then restarts the scan, until a pass marks
		// nothing. Marked events are skipped on both sides, so of two events with the same note
		// and start only the first one found is marked and the other survives.
		do {
			clear = true;

			for (java.util.Iterator<ClipRegion> first = events.iterator();
					first.hasNext(); ) {
				ClipRegion n = first.next();
				if (toRemove.contains(n))
					continue;

				if (n.getLength() <= 0) {
					toRemove.add(n);

					clear = false;
					break;
				}

				for (java.util.Iterator<ClipRegion> second = events.iterator();
						second.hasNext(); ) {
					ClipRegion r = second.next();
					if (n == r)
						continue;
					if (toRemove.contains(r))
						continue;

					if (n.getStartTime() ==
							r.getStartTime() &&
							n.getNote().equals(r.getNote())) {
						toRemove.add(n);

						clear = false;
						break;
					}
				}

				if (!clear)
					break;
			}
		} while (!clear);

		// Marked events are removed only after the marking loop has finished.
		removeEvents(toRemove);

		//trim overlapping events of the same note
		Map<ScaleNote, List<ClipRegion>> degreeEvents = new HashMap<ScaleNote, List<ClipRegion>>();
		// Grouping relies on ScaleNote equals and hashCode, so notes that compare equal share one
		// list.
		for (ClipRegion nn : events) {
			if (!degreeEvents.containsKey(nn.getNote())) {
				FastTable table = new FastTable();
				table.add(nn);
				degreeEvents.put(nn.getNote(), table);
			} else
				degreeEvents.get(nn.getNote()).add(nn);
		}
		for (Map.Entry<ScaleNote, List<ClipRegion>> e : degreeEvents.entrySet()) {
			if (e.getValue().size() > 1) {

				FastMap<ClipRegion, Integer> eventsSorted = new FastMap();
				for (ClipRegion event : e.getValue())
					eventsSorted.put(event, (int) event.getStartTime());

				java.util.List<ClipRegion> eventsS = SortUtil.sortedKeysByIntValue(eventsSorted, true);

				// Each event that runs past the start of the next one in sorted order is cut to
				// end there; for example, an event at 0 with length 12 followed by one at 8 is cut
				// to length 8.
				for (int i = 0; i < eventsS.size() - 1; i++) {
					ClipRegion r = eventsS.get(i),
							rr = eventsS.get(i + 1);
					if (r.getStartTime() + r.getLength() > rr.getStartTime())
						r.setLength((int) (rr.getStartTime() - r.getStartTime()));
				}
			}
		}
	}

	public static Refreshable createStateAction(SegmentStore notes, SequencerTrack track, RunnableTask updateAction) {
		// Snapshots the current notes to an XML element, so the returned action holds the state as
		// of this call together with the update task.
		Element root = notes.toXml(FileHelper.decode((Object) ""));
		return new XmlStateAction(updateAction, notes, track, root);
	}

	// the notes as they stand before an edit the caller makes itself
	public static Refreshable of(SegmentStore notes, SequencerTrack track) {
		return createStateAction(notes, track, track.getDocumentUpdater());
	}

	public static CommandBase createEditCommand(SegmentStore notes, SequencerTrack track) {
		// Takes the same kind of snapshot but wraps it in an ElementEditCommand, passing the store
		// as both of its first two arguments.
		Element root = notes.toXml(SpectrumWindow.decode(""));
		return new ElementEditCommand(notes, notes, track, root);
	}

	public void addEvents(java.util.List<ClipRegion> s) {
		events.addAll(s);
	}

	private FastMap<Long, ClipRegion> eventsByStartTime() {
		FastMap<Long, ClipRegion> items = new FastMap();
		for (ClipRegion item : getEventSet()) {
			// The first event met for each start time is kept, and which one that is depends on
			// the set's iteration order.
			MapUtils.putIfAbsent(items, item.getStartTime(), item);
		}
		return items;
	}

	/**
	 * Returns all events for that time point in note
	 */
	public java.util.List<ClipRegion> eventsAt(int time, int noteOffset) {
		java.util.List<ClipRegion> da = new FastTable();
		// The interval is half-open: an event at 12 with length 12 matches times 12 to 23 but not
		// 24; a noteOffset of -1 matches every degree.
		for (ClipRegion tl : events)
			if (tl.getStartTime() <= time &&
					(time < tl.getStartTime() + tl.getLength()) &&
					((noteOffset == tl.getNote().getDegree()) || noteOffset == -1))
				da.add(tl);

		return da;
	}

	public ClipRegion addBeatEvent(int offset, int degree) {
		// Offsets count 12-tick steps, so offset 3 places a 12-tick note of velocity 100 at tick
		// 36.
		return addEvent(new ClipRegion(
				offset * 12,
				100,
				12,
				false,
				new ScaleNote(degree)));
	}

	/**
	 * Snaps the given clips to the nearest multiple of step.
	 */
	public static void quantize(SegmentStore segment, Set<ClipRegion> clips,
			boolean quantizeStart, int step) {
		// Adding half a step before flooring rounds to the nearest multiple, and a clip that
		// collapses gets length 4.
		segment.quantizeEvents(clips, quantizeStart, step, step / 2,
				4);
	}

	public void insertEvents(long selectionMinX, long selectionMaxX,
			boolean notesHere, ClipRegion... selectItems) {
		// A -1 in either bound skips clearing, and the items are only added. With notesHere the
		// range is cleared only on the degrees of the items being inserted; otherwise every event
		// in it is removed.
		if (selectionMinX != -1 && selectionMaxX != -1) {
			if (notesHere) {
				ClipRegion[] paramContainer = selectItems;
				for (ClipRegion tl : paramContainer) {
					removeEvents((int) selectionMinX,
							(int) selectionMaxX, tl.getNote().getDegree(), true);
				}
			} else
				removeEvents(selectionMinX, selectionMaxX, true);
		}

		ClipRegion[] paramContainer = selectItems;
		for (ClipRegion selEl : paramContainer) {
			events.add(selEl);
		}
	}

	public java.util.List<ClipRegion> addBeatEvents(
			int offset,
			java.util.List<Integer> degrees) {
		java.util.List<ClipRegion> newNotes =
				new java.util.ArrayList<ClipRegion>();

		for (int degree : degrees) {
			// Every degree gets its own event at the same tick, so this writes a chord at offset *
			// 12.
			newNotes.add(addEvent(new ClipRegion(
					offset * 12,
					100,
					12,
					false, new ScaleNote(degree))));
		}

		return newNotes;
	}

	public void reset() {
		// Leaves one measure, not zero, after clearing.
		this.events.clear();
		this.measureCount.set(1);
	}

	public Set<ClipRegion> getEventSet() {
		return events;
	}

	public Set<ClipRegion> getSegments() {
		return events;
	}

	public void fromXml(Element element) {
		readXml(element);
	}

	public void apply(Element element) {
		readXml(element);
	}

	public Element toXml(String name) {
		return save(name);
	}

	public static Refreshable create(SegmentStore notes, SequencerTrack track, RunnableTask updateAction) {
		return createStateAction(notes, track, updateAction);
	}

	public static Refreshable createCommand(SegmentStore notes, SequencerTrack track, RunnableTask updateAction) {
		return createStateAction(notes, track, updateAction);
	}

	public static void apply(SegmentStore segment, Set<ClipRegion> clips, boolean quantizeStart, int step) {
		quantize(segment, clips, quantizeStart, step);
	}

	public void clear() {
		clearEvents();
	}

	/**
	 * getLength, getLimit, getStep and getCapacity all return the same tick length.
	 */
	public int getLength() {
		return getLengthTicks();
	}

	public int getLimit() {
		return getLengthTicks();
	}

	public int getStep() {
		return getLengthTicks();
	}

	/**
	 * Reports the enabled flag.
	 */
	public boolean isLocked() {
		return isEnabled();
	}

	public int getBarCount() {
		return getMeasureCount();
	}

	/**
	 * Only removes the events in the range; nothing is inserted.
	 */
	public void replaceRange(int from, int to, int row, boolean spanning) {
		removeEvents(from, to, row, spanning);
	}

	public ClipRegion putNote(int time, int velocity, int length, ScaleNote note, boolean onOff) {
		return putEvent(time, velocity, length, note, onOff);
	}

	public void insertNoteList(int min, int max, boolean nonzeroEdges, java.util.List<ClipRegion> events) {
		insertEventList(min, max, nonzeroEdges, events);
	}

	public void insertNoteArray(int min, int max, boolean nonzeroEdges, ClipRegion[] events) {
		insertEvents(min, max, nonzeroEdges, events);
	}

	public java.util.List<ClipRegion> findInBar(int from, int to, int row, boolean spanning, boolean dropOverlapping) {
		return findEvents(from, to, row, spanning, dropOverlapping);
	}

	public java.util.List<ClipRegion> findAt(int time, int noteOffset) {
		return eventsAt(time, noteOffset);
	}

	public void deleteNotes(java.util.Collection notes) {
		removeEvents(notes);
	}

	/**
	 * Like putNote, this replaces any event with the same degree and start time.
	 */
	public ClipRegion addNote(int time, int velocity, int length, ScaleNote note, boolean onOff) {
		return putEvent(time, velocity, length, note, onOff);
	}

	public Set<ClipRegion> getRegions() {
		return events;
	}

	public void setRegions(java.util.Collection regions) {
		// Adds to the existing events rather than replacing them.
		events.addAll(regions);
	}

	public void clearRegions() {
		clearEvents();
	}

	public int getCapacity() {
		return getLengthTicks();
	}
}
