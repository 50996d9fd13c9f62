/*
 * Runs as a task that asks the sample held by a slot to update its waveform, doing nothing when
 * the slot is empty.
 */
package com.selrorix.ui;

public final class PlayerCloser extends RunnableTask {
	
	public final SampleSlot slot;
	
	
	
	@Override
	public void execute() throws Exception {
		if (slot.sample.getValue() != null) {
			slot.sample.get().updateWaveform();
		}
	}
	
	
	
	public PlayerCloser(SampleSlot slot) {
		this.slot = slot;
	}
	
	
	
}
