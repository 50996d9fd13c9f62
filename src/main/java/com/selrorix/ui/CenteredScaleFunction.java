package com.selrorix.ui;

public final class CenteredScaleFunction implements Combiner {
    @Override
    public float combine(float value, float param) {
        // scales the distance from the centre value by (param - 0.5) * 4
        value -= 0.47244096f;
        param = (param - 0.5f) * 4.0f;
        value *= param;
        value += 0.47244096f;
        return value;
    }
}
