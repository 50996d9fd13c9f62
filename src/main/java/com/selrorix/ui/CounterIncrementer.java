/*
 * A ValueSetter that treats each incoming value as a delta: it adds the integer part to the
 * timeline's count, then asks Timeline2 to update.
 */
package com.selrorix.ui;

public final class CounterIncrementer implements ValueSetter {
	public void increment(final Number n) {
		final Timeline2 timeline;
		// intValue truncates, so a value of 2.7 on a count of 5 gives 7.
		final int count = (timeline = this.timeline).count + n.intValue();
		timeline.count = count;
		Timeline2.update(this.timeline);
	}

	@Override
	public void set(final Object o) {
		// A value that is not a Number throws ClassCastException here.
		this.increment((Number) o);
	}

	public final StageWindow source;
	public final Timeline2 timeline;

	public CounterIncrementer(final Timeline2 timeline, final StageWindow source) {
		super();
		this.timeline = timeline;
		this.source = source;
	}
}
