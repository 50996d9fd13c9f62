/*
 * Sets b0 = b1 = 1/(1+lastOutput), a0 = a1 = -2·gainDb times that, and a2 = (1-lastOutput) times
 * it.
 */
package com.selrorix.ui;

final public class ResonantFilter extends BiquadFilter2 {
    public ResonantFilter() {
        super();
    }

    @Override
    public void computeCoefficients() {
       double c = 1/(1+lastOutput);
       double f1 = -2*gainDb*c;

       b0 = +c;
       a0 = f1;
       b1 = +c;
       a1 = f1;
       a2 = +(1-lastOutput)*c;
    }
}
