/*
 * First-order all-pass section: process computes output = −feedback·input + state, then state =
 * feedback·output + input. setCoefficient derives feedback as (1 − c)/(1 + c), so 0.5 gives 0.333
 * and 0 gives 1. The static setters write the fields directly and return the value written.
 */
package com.selrorix.ui;

public final class OnePoleFilter
{
    private float state;
    private float feedback;
    public float output;
    
    public OnePoleFilter() {
        super();
        this.state = 0.0f;
        this.feedback = 0.0f;
    }
    
    public final void setCoefficient(final float coefficient) {
        this.feedback = (1.0f - coefficient) / (1.0f + coefficient);
        // An infinite or NaN coefficient yields NaN here, which is replaced by 0.
        if (Float.isNaN(this.feedback)) {
            this.feedback = 0.0f;
        }
    }

    public static float setState(final OnePoleFilter filter, final float value) {
        filter.state = value;
        return value;
    }

    public static float setOutput(final OnePoleFilter filter, final float value) {
        filter.output = value;
        return value;
    }

    public static float setFeedback(final OnePoleFilter filter, final float value) {
        filter.feedback = value;
        return value;
    }
    
    public final float process(final float input) {
        this.output = input * -this.feedback + this.state;
        this.state = this.output * this.feedback + input;
        return this.output;
    }
}
