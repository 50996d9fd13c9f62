/*
 * Lets a ResizeController nudge up to two RangeModels whenever a value is set. set unboxes its
 * argument and calls apply, which asks the owner for its active horizontal and vertical edge. It
 * then calls ResizeController.adjustFrom once for each axis whose model and edge are both present.
 */
package com.selrorix.ui;

public final class AxisValueApplier implements ValueSetter {
    public final ResizeController owner;
    public final RangeModel primaryAxis;
    public final RangeModel secondaryAxis;

    @Override
    public void set(final Object o) {
        this.apply((Integer) o);
    }

    public void apply(final Integer n) {
        if (this.primaryAxis != null && ResizeController.horizontalEdgeOf(this.owner) != null) {
            double primary = 1.0;
            // The LEFT edge reverses the direction to -1; any other horizontal edge keeps +1.
            if (ResizeController.horizontalEdgeOf(this.owner) == HorizontalEdge.LEFT) {
                primary = -1.0;
            }
            ResizeController.adjustFrom(this.owner, this.primaryAxis, primary, 0.03);
        }
        if (this.secondaryAxis != null && ResizeController.verticalEdgeOf(this.owner) != null) {
            double secondary = 1.0;
            if (ResizeController.verticalEdgeOf(this.owner) == VerticalEdge.TOP) {
                secondary = -1.0;
            }
            ResizeController.adjustFrom(this.owner, this.secondaryAxis, secondary, 0.035);
        }
    }

    public AxisValueApplier(final ResizeController owner, final RangeModel range, final RangeModel axis) {
        this.owner = owner;
        this.primaryAxis = range;
        this.secondaryAxis = axis;
    }
}
