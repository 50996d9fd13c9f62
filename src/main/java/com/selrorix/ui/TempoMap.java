/*
 * Converts tick spans to seconds under a swing pattern. build fills a table of per-tick durations
 * from tempo, swing percent and subdivision mode. elapsed sums table entries inside 48-tick cycles
 * and adds whole cycles as beats. offsetBetween turns that time into a signed sample count, and
 * the constructor builds from three settings properties and binds a listener to them.
 */
package com.selrorix.ui;

public final class TempoMap extends TempoBase
{
	public  int bufferCount = 0;
	public double bpm;
	
	/**
	 * Holds 768 entries; build fills the first 192 and elapsed reads only indices below 48.
	 */
	public  long[] tickTable = new long[768];
	
	@Override
	public int offsetBetween(int sample1, int sample2, double sampleRate, boolean stepWise)
	{
		boolean alt = false;
		// Arguments are swapped so elapsed always measures forward, and the sign is restored
		// afterwards.
		if(sample2 < sample1)
		{
			int tmp = sample1;
			
			sample1 = sample2;
			sample2 = tmp;
			
			alt = true;
		}
		
		int diff = FloatArrayUtils.truncatedProduct(elapsed(sample1, sample2, stepWise), sampleRate);
		
		if(alt) diff = diff * -1;
		
		return diff;
	}
	
	@Override
	public void build(final double bpm, int swing, int subdiv)
	{
		this.bpm = bpm;
		
		final int tickPerBeat = 12;

        double bpmS = bpm;

        bpmS = (bpmS * 4 * 12);
        // bpmS becomes milliseconds per tick at 48 ticks per beat. For example, 120 bpm gives
        // 60000/5760 ≈ 10.417.
        bpmS = (60000 / bpmS);
		final double swf  = swing / 100D;

        double swingF = swf;
		
		// swing is a percentage of one tick's length. For example, 50 at 120 bpm gives about 5.208
		// ms.
		swingF = (swingF * bpmS);
		
		for(int p=0,tick=0; tick<192;++tick)
		{
			int stepWise = tick / tickPerBeat;
			double val = 0;
			
			// subdiv 0 alternates longer and shorter 12-tick groups: at 120 bpm with swing 50,
			// ticks 0-11 last about 15.625 ms and ticks 12-23 about 5.208 ms. Any subdiv other
			// than 0 or 1 leaves val at 0.
			if(subdiv == 0)
			{
				if(stepWise % 2 == 0)
				{
					val = bpmS + swingF;
				}
				else if (stepWise % 2 == 1)
				{
					val = bpmS - swingF;
				}
			}
			else if(subdiv == 1)
			{
				if(stepWise % 4 == 0)
				{
					val = bpmS + swingF;
				}
				else if (stepWise % 4 == 1)
				{
					val = bpmS - swingF * 0.5;
				}
				else if (stepWise % 4 == 2)
				{
					val = bpmS - swingF;
				}
				else if (stepWise % 4 == 3)
				{
					val = bpmS + swingF * 0.5;
				}
			}
			
			// Stored as milliseconds times one million and truncated to a long.
			tickTable[p++] = (long) (val * 1000000);
		}
		
		// Counts rebuilds.
		bufferCount++;
	}
	
	@Override
	public int toBlocks(final long eticks, final double bf, final double stepSamples)
	{
		// The int cast truncates and 1 is added, so non-negative inputs give at least one block.
		int _blocks = (int) (((((eticks  / bf) *  bpm / 60F ) * 48F) / (bf / stepSamples))) + 1;
		
		return _blocks;
		
	}
	
	// the ticks a sample of the given frames lasts at the current tempo
	public int locate(final int frames, final double sampleRate, final double outputRate)
	{
		return toBlocks(frames, sampleRate, outputRate);
	}
	
	public TempoMap(final SettingsModel settings)
	{
		// sizeProperty supplies the tempo, heightProperty the swing, and widthProperty the
		// subdivision. The listener is bound to the same three properties.
		build(((Number) settings.sizeProperty.get()).doubleValue(), ((Number) settings.heightProperty.getValue()).intValue(), ((Number) settings.widthProperty.get()).intValue());
		
		ViewUtils.bindInvalidation(new DeferredInvalidationListener(this, settings), settings.sizeProperty, settings.heightProperty, settings.widthProperty);
		
	}
	
	@Override
	public double elapsed(final long timer, final long hitfilter, final boolean b)
	{
		// Equal positions give 0 before any table lookup.
		if(timer==hitfilter) {return 0;}
		
		double sec = 0;
		
		final int res = 48;
		
		long vl = 0;
		long microSec = 0;
		
		if(b)
		{
			// Step-wise mode ignores swing: (hitfilter-timer)/48 beats times 60/bpm seconds.
			sec = (hitfilter-timer)/(double)res * (1/(bpm/60D));
		}
		else
		{
			// Within one 48-tick cycle, entries from timer%48 up to hitfilter%48 (exclusive) are
			// summed. Otherwise the rest of the first cycle, the start of the last, and the whole
			// cycles in between are counted.
			if(timer/res == (hitfilter/res))
			{
				int tmpt = 0;
				int start = 0;
				
				for(start = tmpt = (int) (timer%res);start<(int) (hitfilter%res);++tmpt)
				{
					microSec += tickTable[start++];
				}
			}
			else
			{
				int fill = 0;
				int start = 0;
				int tmpt = 0;
				
				for(start = tmpt = (int) (timer%res);start<res;++tmpt)
				{
					microSec += tickTable[start++];
				}
				
				for(tmpt = fill = 0;tmpt<(int) (hitfilter%res);++tmpt)
				{
					microSec += tickTable[fill++];
				}
				
				vl = (hitfilter/res-(1L+(timer/res))) ;
				
			}
			
			sec = vl * (1/(bpm/60D));
			// Dividing by a million gives milliseconds, and by a thousand more gives seconds. For
			// example, at 120 bpm with no swing, ticks 0 to 12 give 12 × 10.417 ms ≈ 0.125 s.
			sec += (microSec / 1000000D) / 1000D;
		}
		
		return sec;
	}
}
