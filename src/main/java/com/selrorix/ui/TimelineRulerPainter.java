/*
 * Paints a timeline ruler: a background, an optional highlighted range, tick lines, beat numbers
 * and, while hovered, a faint veil with a thick line at the hovered tick. Every tick value goes
 * through control.model.valueToPosition to get its x position. The model's min and span bound
 * which ticks are drawn.
 */
package com.selrorix.ui;

import javafx.geometry.Side;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.text.TextAlignment;

import ru.telledor.binding.ColorPalette;

public final class TimelineRulerPainter implements Painter {
    public final ControlPanel control;

    public TimelineRulerPainter(ControlPanel control) {
        this.control = control;
    }

    @Override
    public void paint(GraphicsContext gc, double width, double height) {
        gc.setFill(ColorPalette.beigeLight);
        gc.fillRect(0, 0, width, height);

        gc.setFill(ColorPalette.orangeGlow);
        // A value of -1 in either scrollOffset or columnWidth turns the highlighted range off.
        if (control.scrollOffset.get() != -1 && control.columnWidth.get() != -1) {
            int start = (int) control.model.valueToPosition(control.scrollOffset.get(), true);
            int end = (int) control.model.valueToPosition(control.columnWidth.get(), true);
            gc.fillRect(start, 0, end - start, height);
        }

        gc.setFill(ColorPalette.grayDark);
        gc.setStroke(ColorPalette.grayShade);
        gc.setTextAlign(TextAlignment.CENTER);
        gc.strokeLine(0, height, width, height);

        gc.setFont(Fonts.tinyFont);

        final int ticksPerBeat = 192;
        // Must not be 0, because it is used as the divisor in min % tickDivisions.
        final int tickDivisions = control.layout.get();
        // Example: 48 divisions give lcm(192, 96) = 192, so every beat is labelled; 120 divisions
        // give lcm(192, 240) = 960, so every fifth beat is labelled.
        final int majorStep = MathUtils.leastCommonMultiple(ticksPerBeat, tickDivisions * 2);
        long min = control.model.getMin().longValue();
        long span = control.model.getSpan().longValue();

        // The start is rounded to a multiple of tickDivisions: min 500 with 48 divisions starts at
        // 480. For a negative min, Java's % rounds toward zero instead, so -100 starts at -96.
        for (long tick = min - min % tickDivisions; tick <= min + span; tick += tickDivisions) {
            // Tick 0 gets neither a line nor a label.
            if (tick == 0) continue;
            final double position = control.model.valueToPosition(tick, true);
            final long beat = tick / ticksPerBeat;

            // Each tick is either labelled with its beat number, from integer division, or drawn
            // as a line, never both.
            if (tick % majorStep == 0) gc.fillText("" + beat, position, height - 5.0);

            if (tick % majorStep != 0) {
                gc.strokeLine(position, 0, position, height);
            }
        }

        gc.strokeLine(0, 0, width, 0);

        if (control.isHover()) {
            gc.setFill(ColorPalette.whiteFaint);
            gc.fillRect(0, 0, width, height);

            // A null hover value draws the veil but no hover line.
            if (ControlPanel.getHoverState(control).get() != null) {
                double tickValue = ((Number) ControlPanel.getHoverState(control).get()).doubleValue();
                double pos = control.model.valueToPosition(tickValue, true);
                gc.setLineWidth(3);
                gc.setStroke(Color.rgb(242, 121, 76, 0.5));
                gc.strokeLine(pos, 0, pos, height);
            }
        }
        // The line width is restored to 1 after the optional width-3 hover line, before the side
        // shadows are drawn.
        gc.setLineWidth(1);

        CanvasPainter2.drawSideShadow(gc, Side.LEFT, 0.2, 0.02);
        CanvasPainter2.drawSideShadow(gc, Side.RIGHT, 0.2, 0.02);
    }
}
