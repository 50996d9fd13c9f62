/*
 * Draws a rotary knob on a canvas in one of several styles, chosen on each paint call from the
 * theme's kindProperty after the area is cleared. Every style fits a square of the smaller side,
 * places its marker or pointer from knobTheme.position(), and takes its colors and stroke width
 * from the ArcKnobNode theme. Any other kind leaves the canvas blank.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Paint;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.ArcType;
import javafx.scene.text.TextAlignment;
import javafx.util.StringConverter;

public final class KnobPainter implements Painter {
  public KnobPainter(ArcKnobNode knobTheme, KnobMode knobMode) {
    super();
    this.knobTheme = knobTheme;
    this.knobMode = knobMode;
  }

  @Override
  public void paint(GraphicsContext canvas, double width, double height) {
    canvas.clearRect(0, 0, width, height);

    // JavaFX arc angles are degrees counterclockwise from three o'clock, so the background arc
    // runs from -35 to 221 degrees and leaves a gap at the bottom.
    int startAngle = -35;
    int sweepAngle = 256;

    double x;
    double y;

    double arcSize;

    // id stays 0, so every +id below leaves coordinates and angles unchanged.
    double id = 0;

    int i = 0;


    // The branch is chosen from the theme's kindProperty, but inside the NEEDLE, DOT and TICK
    // branch it is the knobMode field given to the constructor that picks the stroke and pointer
    // shape.
    if(knobTheme.kindProperty.get() == KnobMode.VALUE) {
      // Draw the graduated background arc

      int w = ArcKnobNode.strokeWidth(knobTheme);

      // Integer division halves the stroke width, so 5 gives 2; this insets the arc so its stroke
      // stays on the canvas.
      y = w/2;
      x = w/2;

      canvas.setLineWidth(ArcKnobNode.strokeWidth(knobTheme));

      arcSize = MathUtils.minDouble(width - ArcKnobNode.strokeWidth(knobTheme), height - ArcKnobNode.strokeWidth(knobTheme));

      canvas.setStroke((Paint) knobTheme.valueStroke.get());
      canvas.strokeArc(x+id, y+id, arcSize, arcSize, startAngle+id, sweepAngle+id, ArcType.OPEN);

      canvas.setStroke((Paint) knobTheme.baseFill.get());
      // Draw the value marker
      int base =(int)(220 - 255.0 * knobTheme.position());
      int var = 1;
      canvas.setLineWidth(ArcKnobNode.strokeWidth(knobTheme));
      // A 1-degree arc marks the value at base = 220 - 255*position: position 0 gives 220, 0.5
      // gives 92 after truncation, and 1 gives -35, the start of the arc.
      canvas.strokeArc(x+id, y+id, arcSize, arcSize, base+id, var+id, ArcType.OPEN);


      canvas.setFill((Paint) knobTheme.hoverFill.get());
      canvas.setFont(Fonts.smallFont);

      double w2 = 4;
      double fontOffset = 3;

      arcSize = MathUtils.minDouble(width, height);


      // arcSize is reset to the full square so the text centers on it. The text is drawn only when
      // the canvas is at least 45 wide; the converter in valueProperty formats the layerModel
      // value, and the offset of 3 lowers the baseline.
      if(width >= 45) {
        canvas.setFill((Paint) knobTheme.activeFill.get());
        canvas.setTextAlign(TextAlignment.CENTER);
        canvas.fillText(((StringConverter) knobTheme.valueProperty.get()).toString(knobTheme.layerModel.get()), arcSize / 2, arcSize / 2 + fontOffset);
      }
    } else if(knobTheme.kindProperty.get() == KnobMode.NEEDLE || knobTheme.kindProperty.get() == KnobMode.DOT || knobTheme.kindProperty.get() == KnobMode.TICK) {
      // Draw the graduated background arc

      y = ArcKnobNode.strokeWidth(knobTheme)/2;
      x = ArcKnobNode.strokeWidth(knobTheme)/2;

      arcSize = MathUtils.minDouble(width - ArcKnobNode.strokeWidth(knobTheme), height - ArcKnobNode.strokeWidth(knobTheme));
      // TICK draws the background arc with valueStroke at width 3, while NEEDLE and DOT use
      // baseFill at width 2.
      if(knobMode == KnobMode.TICK) {
        canvas.setStroke((Paint) knobTheme.valueStroke.get());
        canvas.setLineWidth(3);
      } else {
        canvas.setStroke((Paint) knobTheme.baseFill.get());
        canvas.setLineWidth(2);
      }
      canvas.strokeArc(x + id, y + id, arcSize, arcSize, startAngle + id, sweepAngle + id, ArcType.OPEN);

      canvas.setLineWidth(3);

      // Remove the margin for computing the angle ("effective" area, because smaller)
     double radius = arcSize - ArcKnobNode.strokeWidth(knobTheme);
      // Map the value onto the 270-degree sweep
      double angle = (knobTheme.position()) * Math.PI * 6 / 4 + Math.PI / 2 + Math.PI / 4;

      double[] vars;

      // The offsets array holds a single zero, so the loop runs once and strokes with baseFill.
      int length = (vars = new double[] {0}).length;
      for (i = 0; i < length; i++) {
        double var = vars[i];

        if(var == 0) {
          canvas.setStroke((Paint) knobTheme.baseFill.get());
        } else {
          canvas.setStroke((Paint) knobTheme.valueStroke.get());
        }

        if(knobMode == KnobMode.NEEDLE) {
          // NEEDLE draws only a short dash between radius/2.5 and radius/2.3 from the center
          // (radius/2, radius/2), shifted by the stroke width. With radius 100 it spans 40 to
          // about 43.5.
          double xend = (Math.cos(angle + var) * radius / 2.3 + (radius / 2));
          double yend = (Math.sin(angle + var) * radius / 2.3 + (radius / 2));
          double xstart = (Math.cos(angle + var) * radius / 2.5 + (radius / 2));
          double ystart = (Math.sin(angle + var) * radius / 2.5 + (radius / 2));
          canvas.strokeLine(xstart + ArcKnobNode.strokeWidth(knobTheme), ystart + ArcKnobNode.strokeWidth(knobTheme), xend + ArcKnobNode.strokeWidth(knobTheme), yend + ArcKnobNode.strokeWidth(knobTheme));
        } else if(knobMode == KnobMode.DOT) {
          // DOT and TICK draw a line from the center out to radius/1.6, which is 62.5 for radius
          // 100.
          double offset = 1.6;
          double xend = (Math.cos(angle + var) * radius / offset + (radius / 2));
          double yend = (Math.sin(angle + var) * radius / offset + (radius / 2));
          canvas.strokeLine(radius/2 + ArcKnobNode.strokeWidth(knobTheme), radius/2 + ArcKnobNode.strokeWidth(knobTheme), xend + ArcKnobNode.strokeWidth(knobTheme), yend + ArcKnobNode.strokeWidth(knobTheme));
        } else if(knobMode == KnobMode.TICK) {
          double offset = 1.6;
          double xend = (Math.cos(angle + var) * radius / offset + (radius / 2));
          double yend = (Math.sin(angle + var) * radius / offset + (radius / 2));
          canvas.strokeLine(radius/2 + ArcKnobNode.strokeWidth(knobTheme), radius/2 + ArcKnobNode.strokeWidth(knobTheme), xend + ArcKnobNode.strokeWidth(knobTheme), yend + ArcKnobNode.strokeWidth(knobTheme));
        }
      }
    } else if(knobTheme.kindProperty.get() == KnobMode.GRADIENT) {
      y = 0;
      x = 0;

      arcSize = MathUtils.minDouble(width, height);

      // The disc fill scales hoverFill's brightness by 0.9, 1.2, 2.2 and 0.8 across the stops.
      // hoverFill must hold a Color, or the cast throws.
      canvas.setFill(new RadialGradient(90, 0.5, 0.5, 0.5, 0.5, true, CycleMethod.REFLECT, new Stop[] {new Stop(0, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 0.9, 1)), new Stop(0.8, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 1.2, 1)), new Stop(0.9, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 2.2, 1)), new Stop(1, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 0.8, 1))}));
      canvas.fillArc(x+id, y+id, arcSize, arcSize, 0+id, 360+id, ArcType.ROUND);

      // The rim runs from brighter at the top (1.4) to darker at the bottom (0.3) and is inset by
      // half the stroke width.
      canvas.setStroke(new LinearGradient(0.5, 0, 0.5, 1, true, CycleMethod.NO_CYCLE, new Stop[] {new Stop(0, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 1.4, 1)), new Stop(1, ((Color) knobTheme.hoverFill.get()).deriveColor(1, 1, 0.3, 1))}));
      canvas.setLineWidth(ArcKnobNode.strokeWidth(knobTheme));
      canvas.strokeArc(x+id + ArcKnobNode.strokeWidth(knobTheme)/2, y+id + ArcKnobNode.strokeWidth(knobTheme)/2, arcSize-ArcKnobNode.strokeWidth(knobTheme), arcSize-ArcKnobNode.strokeWidth(knobTheme), 0+id, 360+id, ArcType.OPEN);

      // Position 0 gives 3π/4, 0.5 gives 3π/2 (straight up, since the canvas y axis points down),
      // and 1 gives 9π/4; the pointer therefore sweeps 270 degrees across the arc's gap.
      double angle = (knobTheme.position())*Math.PI*6/4 + Math.PI/2 + Math.PI/4;

      canvas.setLineWidth(3);
      canvas.setLineWidth(5);
      canvas.setStroke(((Color) knobTheme.baseFill.get()).deriveColor(1, 1, 0.2, 1));
      double xend = (Math.cos(angle)*arcSize/2.3 + arcSize/2);
      double yend = (Math.sin(angle)*arcSize/2.3 + arcSize/2);
      double xstart = (Math.cos(angle)*arcSize/5 + arcSize/2);
      double ystart = (Math.sin(angle)*arcSize/5 + arcSize/2);
      canvas.strokeLine(xstart, ystart, xend, yend);

      canvas.setLineWidth(3);
      canvas.setStroke((Paint) knobTheme.baseFill.get());
      canvas.strokeLine(xstart, ystart, xend, yend);

      ArcKnobNode.drawCap(knobTheme, width/2, height/2, arcSize/2, arcSize/2);
    } else if(knobTheme.kindProperty.get() == KnobMode.POINTER) {
      y = 0;
      x = 0;

      arcSize = MathUtils.minDouble(width, height);

      // This is the same two-pass pointer and cap as GRADIENT, without the disc and rim.
      double angle = (knobTheme.position())*Math.PI*6/4 + Math.PI/2 + Math.PI/4;

      canvas.setLineWidth(5);
      canvas.setStroke(((Color) knobTheme.baseFill.get()).deriveColor(1, 1, 0.2, 1));
      double xend = (Math.cos(angle)*arcSize/2.3 + arcSize/2);
      double yend = (Math.sin(angle)*arcSize/2.3 + arcSize/2);
      double xstart = (Math.cos(angle)*arcSize/5 + arcSize/2);
      double ystart = (Math.sin(angle)*arcSize/5 + arcSize/2);
      canvas.strokeLine(xstart, ystart, xend, yend);

      canvas.setLineWidth(3);
      canvas.setStroke((Paint) knobTheme.baseFill.get());
      canvas.strokeLine(xstart, ystart, xend, yend);

      ArcKnobNode.drawCap(knobTheme, width/2, height/2, arcSize/2, arcSize/2);
    }
  }

  public final ArcKnobNode knobTheme;

  public final KnobMode knobMode;
}
