package com.selrorix.ui;

import com.renmenia.*;

public final class AutomationPoint extends UpdateBase {
	public Signal target;
	public Curve shaper;
	public SampleBuffer buffer;
	private void assign(Signal target, int samplePos, Curve linfit, SampleBuffer rmswin) {
		this.buffer = rmswin;
		this.index = samplePos;
		this.target = target;
		this.shaper = linfit;
	}
	@Override
	public void execute() {
		SampleBuffer.getDitherPool().enqueue(this);	
	}
	@Override
	public void execute(boolean parallel) {
		SampleBuffer buf=buffer;
		SampleBuffer.applyTo(buf, parallel, target, shaper,index);	
	}
	public static void assign(AutomationPoint result, Signal t, int at, Curve c, SampleBuffer audio) {
		result.assign( t,  at,  c,  audio);
	}
	public AutomationPoint(int id) {
		super(id);
	}
}
