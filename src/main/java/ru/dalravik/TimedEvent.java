/*
 * Records the time of a DelayEffect event, with a due time that is open until set.
 */
package ru.dalravik;

final class TimedEvent {
	long due;
	final long time;
	final DelayEffect effect;

	public TimedEvent(DelayEffect delayEffect, long time) {
		this.effect = delayEffect;
		this.due = Long.MAX_VALUE;
		this.time = time;
	}
}
