package com.selrorix.ui;

/**
 * Utility class for calculating envelope gain values based on curve types.
 * 
 * This class contains methods for calculating gain values for different curve
 * types in audio envelopes, providing various mathematical functions to shape
 * the output based on the curve type and parameters.
 */
public final class EnvelopeCalculator {

    /**
     * Cubic function for attack curve scaling.
     * 
     * @param x The input value
     * @return The value 2*x^3
     */
    public static float attackCurve(float x) {
        return x * x * x * 2;
    }

    public static float calculate(CurveType2 curveType, float rateParam, float phaseParam, float timeParam, float factorParam) {
        return envelopeGain(curveType, rateParam, phaseParam, timeParam, factorParam);
    }

    /**
     * Calculates the envelope gain value based on the curve type and parameters.
     * 
     * This method applies different mathematical functions to determine the gain
     * based on the specified curve type, phase, rate, and time.
     * 
     * @param curveType The type of curve to apply (determines the mathematical function)
     * @param rateParam The rate/speed parameter that affects the curve shaping
     * @param phaseParam The phase parameter that affects the curve shaping
     * @param timeParam The time/position parameter that determines the point along the curve
     * @param factorParam A scaling factor applied to the result
     * @return The calculated gain value
     */
    public static float envelopeGain(CurveType2 curveType, float rateParam, float phaseParam, float timeParam, float factorParam) {
        float result = 0.0f;

        if(curveType == CurveType2.TYPE_1) {
            result = MathUtils.segmentCurve(phaseParam, 12.0f, rateParam, timeParam, 10.0f);
            result = (float)(result + 0.03 * timeParam);
        } else if(curveType == CurveType2.TYPE_2) {
            result += MathUtils.segmentCurve(phaseParam, 5.0f, rateParam, timeParam, 3.0f);
            result += MathUtils.segmentCurve(phaseParam, 15.0f, rateParam, timeParam, 10.0f);
            result = (float)(result + 0.05 * timeParam);
        } else if(curveType == CurveType2.TYPE_3) {
            result = MathUtils.segmentCurve(phaseParam, 20.0f, rateParam, timeParam, 2.5f);
            result = (float)(result + 0.05 * timeParam);
        } else if(curveType == CurveType2.TYPE_4) {
            result += MathUtils.segmentCurve(phaseParam, 5.0f, rateParam, timeParam, 3.0f);
            result += MathUtils.segmentCurve(phaseParam, 15.0f, rateParam, timeParam, 10.0f);
            result = (float)(result + 0.05 * timeParam);
        } else if(curveType == CurveType2.TYPE_5) {
            result = MathUtils.segmentCurve(phaseParam, 30.0f, rateParam, timeParam, 3.0f);
            if(timeParam > 24.0f) {
                result = (float)(result + 0.05 * (timeParam - 24.0f));
            }
            result = (float)(result + 0.05 * timeParam);
        } else if(curveType == CurveType2.TYPE_6) {
            result = MathUtils.segmentCurve(phaseParam, 15.0f, rateParam, timeParam, 10.0f);
            if(timeParam > 0.05) {
                result = (float)(result + 0.5 * (timeParam - 0.05f));
            }
            if(timeParam > 0.25) {
                result = (float)(result + 0.7 * (timeParam - 0.25f));
            }
            result = (float)(result + 0.2 * timeParam);
        } else if(curveType == CurveType2.TYPE_7) {
            result = MathUtils.segmentCurve(phaseParam, 25.0f, rateParam, timeParam, 4.0f);
            result = (float)(result + 0.01 * timeParam);
        } else if(curveType == CurveType2.TYPE_8) {
            result = MathUtils.segmentCurve(phaseParam, 100.0f, rateParam, timeParam, 5.0f);
            result += 0.07f * timeParam;
        }

        return 1.0f / (factorParam * result);
    }
}
