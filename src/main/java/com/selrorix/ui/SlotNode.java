/*
 * Pooled update node that adds a constant gain to a SampleBuffer at its slot address. init
 * reconfigures a node for reuse, and release returns it to the PCM pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class SlotNode extends UpdateBase {
	public float gain;
	public SampleBuffer owner;

	@Override
	public void release() {
		SampleBuffer.getPcmPool().release(this);
	}

	@Override
	public void apply(final boolean resume) {
		SampleBuffer.addConstant(this.owner, this.gain, addr, resume);
	}

	private void setSlot(final int slot, final float gain, final SampleBuffer owner) {
		this.addr = slot;
		this.gain = gain;
		this.owner = owner;
	}
	public SlotNode(final int slot) {
		super(slot);
	}
	public static void init(final SlotNode node, final int slot, final float gain, final SampleBuffer owner) {
		node.setSlot(slot, gain, owner);
	}
}
