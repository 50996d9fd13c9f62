/*
 * Wraps a BoundFloatProperty with bounds. getValue passes the source through, while getCoefficient
 * clamps it with offset as the lower bound and scale as the upper.
 */
package com.selrorix.ui;

public final class ScaledSource {
    public double offset = 0.0;
    public BoundFloatProperty source;
    public double scale = 1.0;
    public double epsilon = 0.001;

    public ScaledSource(BoundFloatProperty source, double offset, double scale, double epsilon) {
        this.source = source;
        this.offset = offset;
        this.scale = scale;
        this.epsilon = epsilon;
    }

    // Returns the attached source's value as is.
    public float getValue() {
       return source.getValue();
    }

    public float getCoefficient() {
       // With offset 0 and scale 1, 1.4 gives 1 and -0.2 gives 0. If offset exceeds scale, the
       // result is always scale.
       return (float) Math.min(Math.max(source.getValue(), offset), scale);
    }


}
