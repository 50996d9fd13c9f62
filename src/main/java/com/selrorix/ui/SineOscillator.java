/*
 * Renders a sine wave into an output buffer. Phase comes from the WrappedValue param and is
 * advanced each sample through the inherited state. Phase is in half-cycles, so phase p gives
 * sin(p·π). When the skew signal r is constantly zero, a polynomial approximation replaces
 * Math.sin. Otherwise each sample is boosted and clipped for positive skew, or blended toward a
 * triangle for negative skew. Results are added or written over, depending on modulated.
 */
package com.selrorix.ui;

public final class SineOscillator extends FilterProcessor {


    /**
     * a, d, e, b and c are the reciprocals of 3!, 5!, 7!, 9! and 11! used by approxSin.
     */
    public final double a = 0.1666666716337204;
    public final double b;
    public final double c;
    public final double d = 0.00833333358168602;
    public final double e = 0.00019841270432585764;

    /**
     * Folding relies on sin(π(1−x)) = sin(πx), so 0.8 becomes 0.2 with the same result. This only
     * lands in [-0.5, 0.5] for x within [-1.5, 1.5].
     */
    public float approxSin(double x) {
        // fold x into [-0.5, 0.5]
        if (x > .5d)
            x = 1.d - x;
        else if (x < -.5d)
            x = -1.d - x;
        x *= Math.PI;

        // Taylor series of sin up to x^11
        double x2 = x * x;
        return (float) ((((((-c * x2 + b) * x2 - e) * x2 + d) * x2 - a) * x2 + 1.0d) * x);
    }

    @Override
    public void render(WrappedValue param, float[] output, int channel,Signal sampleNum, Signal isOffset,int buffer, boolean[] results, boolean[] res2,double v,boolean modulated, float mul,  Signal r,boolean ccc, Signal note, ru.dalravik.TimeContext fx) {
        // When DspHelper.initialized is true, the buffer is zeroed and nothing else runs, and the
        // phase is not stored back.
        if(DspHelper.initialized==true){
            FloatArrayUtils.fill(output, 0.0f);
            return;
        }
        float sampleRate=FloatArrayUtils.toFloat(fx.getSampleRate());
        fx.getFrameRate();

        double phaseTmp = param.getValue();
        state.init(res2,  sampleRate, sampleNum, mul, note, param);

        int j = buffer;

        // The cheaper polynomial path applies only when skew is constantly zero.
        if (r.constant && r.value == 0f) {
            // Runs from buffer up to channel in strides of channels, so buffer is the start index
            // and channel the exclusive end.
            for(int i = j; i < channel; i+=channels) {
                phaseTmp = state.process(i, phaseTmp, state.levelAt(i) * channels, v, param);
                final float result = approxSin(phaseTmp);
                if (modulated)
                    output[i] += result;
                else
                    output[i] = result;
            }
        } else {
            for(int i = j; i < channel; i+=channels) {
                phaseTmp = state.process(i, phaseTmp, state.levelAt(i) * channels, v, param);
                float result = (float) Math.sin(phaseTmp * Math.PI);

                // apply skew, if needed
                if (r.valueAt(i) != 0f) {
                    // Positive skew: 0.5 scales the sine by 2.5 before clipping, which flattens
                    // the peaks.
                    final float skew = r.valueAt(i);
                    if (skew > 0) {
                        // positive skew - boosted sine, clipped to [-1, 1]
                        result *= (1f + 3f * skew);
                        result = MathUtils.clampFloat(result, -1f, 1f);
                    } else {
                        // negative skew - blend the sine with a triangle derived from the shifted phase
                        double phaseSkew = phaseTmp + 1.5d;

                        if (phaseSkew > 1d)
                            phaseSkew -= 2d;

                        if (phaseSkew < 0d)
                            phaseSkew = .5d + phaseSkew;
                        else
                            phaseSkew = .5d - phaseSkew;

                        // Skew -1 gives the pure triangle and -0.5 an even mix. At phase 0.5 the
                        // triangle term is 0.5 × 2 = 1, matching the sine peak.
                        result = result * (1f + skew) + (float) phaseSkew * 2f * -skew;
                    }
                }

                if (modulated) {
                    output[i] += result;
                } else {
                    output[i] = result;
                }
            }
        }

        // update phase, if needed
        if (ccc) {
            // The phase is stored back only when ccc is set, and currentValue is then reset to
            // param.step.
            param.setWrapped(phaseTmp);
            param.currentValue = param.step;
        }
    }

    public SineOscillator(Constants parent) {
        super(parent);
        b = 2.7557320045258006e-06;
        c = 2.505210913205273e-08;
    }

}
