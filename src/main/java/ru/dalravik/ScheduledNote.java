/*
 * One arpeggiated note. The constructor sends the note-on straight away, tick counts down once per
 * clock tick, and the note-off is sent when the count reaches zero.
 */
package ru.dalravik;

import com.selrorix.ui.MidiNoteEvent;

public final class ScheduledNote {
	int velocity;
	int pitch;
	/**
	 * Ticks left before the release; Arpeggiator removes the note once this is zero or below.
	 */
	public int remaining;
	final Arpeggiator arpeggiator;

	/**
	 * Sends the inactive, note-off form of the event to the device.
	 */
	public void fire(long time) {
		arpeggiator.getDevice().handleNote(new MidiNoteEvent(pitch, velocity, false, time), arpeggiator);
	}

	public void tick(long time) {
		remaining--;
		// The release fires only when the count becomes exactly zero, so further ticks after that
		// do not send it again.
		if (remaining == 0) {
			fire(time);
		}
	}

	public ScheduledNote(Arpeggiator arpeggiator, int pitch, int velocity, int remaining,
			long time) {
		this.arpeggiator = arpeggiator;
		this.remaining = remaining;
		this.velocity = velocity;
		this.pitch = pitch;
		this.arpeggiator.getDevice()
				.handleNote(new MidiNoteEvent(pitch, velocity, true, time), arpeggiator);
		// Counts above 2 are shortened by one. For example, 9 becomes 8, so the note-off is sent
		// on the 8th tick, while counts of 1 and 2 stay as they are.
		if (this.remaining > 2)
			this.remaining--;
	}
}
