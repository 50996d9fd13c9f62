/*
 * FilterProcessor whose render does nothing: the output is left as it is, the phase is not
 * advanced and no state is written back.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class SilentProcessor extends FilterProcessor {
   @Override
   public void render(WrappedValue wrapped, float[] output, int end, Signal frequency, Signal amplitude, int start, boolean[] gateFlags, boolean[] resetFlags, double phaseOffset, boolean mix, float modulation, Signal modSignal, boolean updateState, Signal syncSignal, TimeContext time) {
   }

   public SilentProcessor(Constants constants) {
      super(constants);
   }
}
