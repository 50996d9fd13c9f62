/*
 * Abstract tempo contract: subclasses build from bpm, swing and subdivision, and they supply the
 * offset, block and elapsed calculations.
 */
package com.selrorix.ui;

public abstract class TempoBase
{
	public abstract int offsetBetween(int sample1, int sample2, double sampleRate, boolean stepWise);

	public abstract void build(double bpm, int swing, int subdiv);

	public abstract int toBlocks(long eticks, double bf, double stepSamples);

	public abstract double elapsed(long timer, long hitfilter, boolean b);

	public int computeOffset(int sample1, int sample2, double sampleRate, boolean stepWise)
	{
		// Forwards to offsetBetween with the same arguments in the same order.
		return offsetBetween(sample1, sample2, sampleRate, stepWise);
	}
}
