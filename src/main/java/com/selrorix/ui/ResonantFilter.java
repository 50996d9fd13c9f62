package com.selrorix.ui;

final public class ResonantFilter extends BiquadFilter2 {
    public ResonantFilter() {
        super();
    }

    @Override
    public void recompute() {
       double c = 1/(1+q);
       double f1 = -2*omega*c;

       b0 = +c;
       b1 = f1;
       b2 = +c;
       a1 = f1;
       a2 = +(1-q)*c;
    }
}
