package com.selrorix.ui;

import com.renmenia.*;

public final class SlotNode extends UpdateBase {
	public float gain;
	public SampleBuffer owner;

	@Override
	public void update() {
		SampleBuffer.getPcmPool().release(this);
	}

	@Override
	public void update(final boolean resume) {
		SampleBuffer.updateSlot(this.owner, this.gain, slot, resume);
	}

	private void setSlot(final int slot, final float gain, final SampleBuffer owner) {
		this.slot = slot;
		this.gain = gain;
		this.owner = owner;
	}
	public SlotNode(final int slot) {
		super(slot);
	}
	public static void setSlot(final SlotNode node, final int slot, final float gain, final SampleBuffer owner) {
		node.setSlot(slot, gain, owner);
	}
}
