/*
 * Pooled update that multiplies a sample buffer by a curve-shaped target signal at a stored sample
 * position. init fills the fields, apply runs the multiply, and release returns the object to the
 * dither pool.
 */
package com.selrorix.ui;

import com.renmenia.*;

public final class AutomationPoint extends UpdateBase {
	public Signal target;
	public Curve shaper;
	public SampleBuffer buffer;
	private void assign(Signal target, int samplePos, Curve linfit, SampleBuffer rmswin) {
		this.buffer = rmswin;
		this.addr = samplePos;
		this.target = target;
		this.shaper = linfit;
	}
	@Override
	public void release() {
		SampleBuffer.getDitherPool().release(this);	
	}
	@Override
	public void apply(boolean parallel) {
		SampleBuffer buf=buffer;
		SampleBuffer.multiplyCurved(buf, parallel, target, shaper,addr);	
	}
	public static void init(AutomationPoint result, Signal t, int at, Curve c, SampleBuffer audio) {
		result.assign( t,  at,  c,  audio);
	}
	public AutomationPoint(int id) {
		super(id);
	}
}
