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
        if (this.primaryAxis != null && ResizeController.getHorizontalEdge(this.owner) != null) {
            double primary = 1.0;
            if (ResizeController.getHorizontalEdge(this.owner) == HorizontalEdge.LEFT) {
                primary = -1.0;
            }
            ResizeController.adjustRange(this.owner, this.primaryAxis, primary, 0.03);
        }
        if (this.secondaryAxis != null && ResizeController.getVerticalEdge(this.owner) != null) {
            double secondary = 1.0;
            if (ResizeController.getVerticalEdge(this.owner) == VerticalEdge.TOP) {
                secondary = -1.0;
            }
            ResizeController.adjustRange(this.owner, this.secondaryAxis, secondary, 0.035);
        }
    }

    public AxisValueApplier(final ResizeController owner, final RangeModel range, final RangeModel axis) {
        this.owner = owner;
        this.primaryAxis = range;
        this.secondaryAxis = axis;
    }
}
