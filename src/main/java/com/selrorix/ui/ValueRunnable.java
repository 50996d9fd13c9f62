/*
 * Sets the listener's target text to the cached entry at the value's integer part; intValue
 * truncates, so 2.7 reads entry 2.
 */
package com.selrorix.ui;

public final class ValueRunnable implements Runnable {
	public final RunLaterChangeListener listener;
	public final Number value;

	public ValueRunnable(RunLaterChangeListener listener, Number value) {
		this.listener = listener;
		this.value = value;
	}

	@Override
	public void run() {
		listener.target.setText((String) listener.cache.get(value.intValue()));
	}
}
