/*
 * Paints a circular gauge for a NumericValueLabel. It first clears the canvas. In CIRCLE mode it
 * fills two circles; otherwise it draws a thin background ring. It then recolours and re-texts the
 * label and strokes two arcs that start at 270°. Together the two arcs always sweep 359°, split by
 * the value's fraction of the min–max range.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.shape.ArcType;

public final class GaugeRenderer implements Painter {
    public final NumericValueLabel value;

    GaugeRenderer(final NumericValueLabel source) {
        this.value = source;
    }

    private double getTrackAngle() {
        // A negative extent sweeps clockwise in JavaFX. With min 0, max 10 and value 2.5 this
        // gives -(2.5 * 359 / 10) = -89.75.
        return -((Float) this.value.value.get() - this.value.minValue) * 359.0
            / (this.value.maxValue - this.value.minValue);
    }

    private double getValueAngle() {
        // This is the remaining part of the range, swept counter-clockwise. With the same numbers
        // it gives 7.5 * 359 / 10 = 269.25, and 269.25 + 89.75 = 359.
        return (this.value.maxValue - (Float) this.value.value.get()) * 359.0
            / (this.value.maxValue - this.value.minValue);
    }

    @Override
    public void paint(final GraphicsContext ctx, final double width, final double height) {
        ctx.clearRect(0.0, 0.0, width, height);
        // locked is true only in CIRCLE mode.
        final var locked = NumericValueLabel.getMode(this.value) == PaneMode.CIRCLE;

        if (locked) {
            ctx.setFill(Theme.backgroundColor);
            UiHelpers.fillCircle(ctx, width, height, NumericValueLabel.getRadius(this.value));
            ctx.setFill(Theme.borderColor);
            UiHelpers.fillCircle(ctx, width, height, 2.0 * NumericValueLabel.getRadius(this.value));
        } else {
            this.drawBackgroundArc(ctx, width, height, 7.0);
        }

        // The fill shows whether the label reports it is at its value.
        NumericValueLabel.getLabel(this.value)
            .setFill(NumericValueLabel.isAtValue(this.value) ? Theme.accentColor : Theme.highlightColor);
        NumericValueLabel.getLabel(this.value).setText(
            NumericValueLabel.formatValue(this.value, (Number) this.value.value.get()));

        // The arcs are inset by half the radius because the stroke width is radius + 1 and strokes
        // are centred on the path, which keeps them inside the canvas.
        this.drawArcs(ctx, width, height, NumericValueLabel.getRadius(this.value) / 2.0);
    }

    private void drawArcs(final GraphicsContext ctx, final double width, final double height, final double offset) {
        ctx.setStroke(Theme.highlightColor);
        ctx.setLineWidth(NumericValueLabel.getRadius(this.value) + 1.0);
        ctx.strokeArc(offset, offset, width - 2.0 * offset, height - 2.0 * offset, 270.0, this.getTrackAngle(),
                ArcType.OPEN);
        // The value arc swaps to the border colour under the same at-value test that recolours the
        // label.
        ctx.setStroke(NumericValueLabel.isAtValue(this.value) ? Theme.borderColor : Theme.accentColor);
        ctx.strokeArc(offset, offset, width - 2.0 * offset, height - 2.0 * offset, 270.0, this.getValueAngle(),
                ArcType.OPEN);
    }

    private void drawBackgroundArc(final GraphicsContext ctx, final double width, final double height,
        final double offset) {
        ctx.setStroke(Theme.backgroundColor);
        ctx.setLineWidth(4.0);
        ctx.strokeArc(offset, offset, width - 2.0 * offset, height - 2.0 * offset, 0.0, 360.0, ArcType.OPEN);
    }
}
