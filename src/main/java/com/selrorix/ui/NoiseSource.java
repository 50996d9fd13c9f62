/*
 * A sample-and-hold noise generator. A value drawn from DspHelper.tables is written to one slot
 * per interleaved frame and held there. Once the accumulated phase reaches 2.0, a new value is
 * drawn and the phase restarts at zero. The per-slot step comes from the inherited state's level
 * times the channel count.
 */
package com.selrorix.ui;

public final class NoiseSource extends FilterProcessor {
    public double lastIncrement;
    public double phase;
    public float sample;

    public NoiseSource(Constants config) {
        super(config);
        this.sample = (float)DspHelper.tables.nextValue();
        this.phase = 0.0;
    }

    @Override
    public void render(WrappedValue state, float[] frame, int end, Signal rateParam, Signal secondParam, int start, boolean[] gateFlags, boolean[] resetFlags, double modulation, boolean mono, float rate, Signal freqParameter, boolean processingBuffer, Signal compensationParam, ru.dalravik.TimeContext timeContext) {
      if (DspHelper.initialized) {
         // While DspHelper.initialized is set, the frame is zero-filled and no noise is produced.
         FloatArrayUtils.fill(frame, 0.0F);
      } else {
         double drawVal = state.getValue();
         float fBlockSize = FloatArrayUtils.twoOver(timeContext.durationSeconds());
         timeContext.durationSeconds();
         this.state.init(resetFlags, fBlockSize, rateParam, rate, compensationParam, state);

         // j steps by the channel count from start, so each frame gets one slot. With a constant
         // lastIncrement of 0.5, the phase reaches 2.0 on the fourth slot and a new value is drawn
         // there.
         for(int j = start; j < end; j += this.channels) {
            this.lastIncrement = this.state.levelAt(j) * (double)this.channels;
            drawVal = this.state.process(j, drawVal, this.lastIncrement, modulation, state);
            this.phase += this.lastIncrement;
            if (this.phase >= 2.0) {
               this.sample = (float)DspHelper.tables.nextValue();
               this.phase = 0.0;
            }

            // In mono the held value is added to what the slot already holds; otherwise it
            // overwrites the slot.
            if (mono) {
               frame[j] += this.sample;
            } else {
               frame[j] = this.sample;
            }
         }

         // Only when processingBuffer is set is the updated drawVal written back and currentValue
         // moved to step.
         if (processingBuffer) {
            state.setWrapped(drawVal);
            state.currentValue = state.step;
         }
      }
    }
}
