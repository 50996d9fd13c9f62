/*
 * A float parameter bound to a shared property that maps every input through
 * EnvelopeCalculator.attackCurve; the owner is only stored.
 */
package com.selrorix.ui;

public final class CurveAdapter extends ru.es.audio.basics.AbstractFloatParameter {
    public final AmpDecayParameter curve;

    public CurveAdapter(AmpDecayParameter owner, SharedProperty property) {
        super(property);
        this.curve = owner;
    }

    @Override
    public float computeValue(float value) {
        return EnvelopeCalculator.attackCurve(value);
    }
}
