/*
 * Paints tick marks around a knob dial on a canvas layer, one line per entry of angles. Each entry
 * in [0, 1] is mapped onto a 270 degree arc and drawn as a short tick just inside the rim for
 * SHORT or as a line from the knob's edge to the rim for FULL; any other GlowStyle draws nothing.
 * The width and height passed to paint are not used: radius holds the full layer size, so radius /
 * 2 is both the centre coordinate and the rim's distance from it.
 */
package ru.es.jfx.audio;

import com.selrorix.ui.Painter;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class DialTickRenderer implements Painter {
    final int lineWidth;
    final double[] angles;
    final double radius;
    final GlowStyle tickStyle;
    final KnobControl owner;
    final Color color;

    @Override
    public void paint(GraphicsContext context, double width, double height) {
        context.setStroke(color);
        context.setLineWidth(lineWidth);
        double[] arrayOfAngles;
        // The angle is v * 3π/2 + 3π/4: v = 0 gives 135°, lower left because canvas y grows
        // downward, v = 0.5 gives 270°, straight up, and v = 1 gives 405°, that is 45° at lower
        // right.
        for (int i = (arrayOfAngles = angles).length, j = 0; j < i; ++j) {
            // map [0, 1] onto a 270 degree arc starting at the lower left
            double angle = arrayOfAngles[j] * Math.PI * 6 / 4 + Math.PI / 2 + Math.PI / 4;
            // The outer end sits at radius / 2 and the inner end at radius / 2.3; for a 50 px
            // layer that is 25 and about 21.7 px from the centre, a tick of about 3.3 px.
            if (tickStyle == GlowStyle.SHORT) {
                double an = 0 + angle;
                double x2 = Math.cos(an) * radius / 2.3D + radius / 2.0D;
                double y2 = Math.sin(an) * radius / 2.3D + radius / 2.0D;
                double x1 = Math.cos(0 + angle) * radius / 2.0D + radius / 2.0D;
                double y1 = Math.sin(0 + angle) * radius / 2.0D + radius / 2.0D;
                context.strokeLine(x1, y1, x2, y2);
            } else if (tickStyle == GlowStyle.FULL) {
                // from the knob's edge out to the rim
                double an = 0 + angle;
                // The inner end uses the owner's knob size: with size 40 in a 50 px layer the line
                // runs from 20 px to 25 px from the centre.
                double x2 = Math.cos(an) * owner.size / 2.0D + radius / 2.0D;
                double y2 = Math.sin(an) * owner.size / 2.0D + radius / 2.0D;
                double x1 = Math.cos(0 + angle) * radius / 2.0D + radius / 2.0D;
                double y1 = Math.sin(0 + angle) * radius / 2.0D + radius / 2.0D;
                context.strokeLine(x1, y1, x2, y2);
            }
        }
    }

    DialTickRenderer(KnobControl owner, Color color, int lineWidth, double[] angles, GlowStyle tickStyle, double radius) {
        this.owner = owner;
        this.color = color;
        this.lineWidth = lineWidth;
        this.angles = angles;
        this.tickStyle = tickStyle;
        this.radius = radius;
    }
}
