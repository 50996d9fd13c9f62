/*
 * Redraws a hover overlay for a curve parameter, clearing the canvas on every call and drawing
 * only while the state reports hover or press. A freshly created point gets an aqua dot at the
 * last hit point. Otherwise the selected note is looked up among the event map's points, limited
 * to ticks between the two neighbor ticks. It is marked with a red dot and a boxed label formatted
 * by the control's converter.
 */
package com.renmenia;

import com.selrorix.ui.*;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.Property;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;
import javafx.scene.shape.ArcType;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.util.StringConverter;

public final class CurveHoverPainter implements Painter {

  @Override
  public void paint(GraphicsContext g, double width, double height) {
    g.clearRect(0, 0, width, height);

    // Clearing first and returning here leaves the canvas blank when the pointer neither hovers
    // nor presses.
    if (!(Boolean) state.hovered.get() && !(Boolean) state.pressed.get()) {
      return;
    }

    if (state.newlyCreated) {
      g.setFill(Color.AQUA);
      // A full 360-degree arc in a 6 by 6 box offset by 3 on each axis draws a dot centred on the
      // point.
      g.fillArc(state.lastHitPoint[0] - 3, state.lastHitPoint[1] - 3, 6, 6, 0, 360, ArcType.ROUND);
    } else {
      if (state.selectedNote != null) {
        Set<Map.Entry<Long, List<Geometry>>> entries = ((EventMap) pointsProperty.getValue()).points.entrySet();
        for (Map.Entry<Long, List<Geometry>> entry : entries) {
          // Ticks outside the inclusive range neighborTicks[0]..neighborTicks[1] are skipped; with
          // bounds 10 and 20, keys 10 and 20 are checked but 21 is not.
          if ((entry.getKey()).longValue() < state.neighborTicks[0]
              || (entry.getKey()).longValue() > state.neighborTicks[1])
            continue;
          for (Geometry e : entry.getValue()) {
            // Identity comparison: only the exact geometry object held as selectedNote matches.
            if (e == state.selectedNote) {
              double[] pos = state.toCanvasCoords((entry.getKey()).intValue(), state.selectedNote.getValue(),
                  state.isRowMode());
              g.setFill(Color.RED);
              g.fillArc(pos[0] - 3, pos[1] - 3, 6, 6, 0, 360, ArcType.ROUND);

              // The label is placed on the side away from the pointer; with a base width of 400
              // and pointer x 150, 150 < 200, so the text is left-aligned 10 pixels right of the
              // dot.
              boolean onRight = state.pointerPosition[0] < state.getBaseWidthInPixels() / 2.0;
              if (onRight) {
                g.setTextAlign(TextAlignment.LEFT);
              } else {
                g.setTextAlign(TextAlignment.RIGHT);
              }

              double textX = pos[0] + (onRight ? 10 : -10);
              // The label's top comes from the tick's row times the row height plus 5, not from
              // the dot's y.
              double textY = state.rowForTick(entry.getKey().longValue()) * state.getRowHeight() + 5;
              String text = ((StringConverter<Double>) ((ParameterControl) control).settings.converterProperty.get())
                  .toString(Double.valueOf(state.selectedNote.getValue()));

              // An off-screen Text node set to the context's current font measures the label, so
              // the background box fits it with 3 pixels of padding on each side.
              Text reference = new Text(text);
              reference.setFont(g.getFont());
              double textWidth = reference.getBoundsInLocal().getWidth();
              double textHeight = reference.getBoundsInLocal().getHeight();

              g.setFill(Color.rgb(230, 230, 230));
              g.setStroke(Color.BLACK);
              g.setLineWidth(1.0D);
              if (onRight) {
                g.fillRect(textX - 3, textY, textWidth + 6, textHeight + 1);
                g.strokeRect(textX - 3, textY, textWidth + 6, textHeight + 1);
              } else {
                // For right-aligned text, the box starts one full text width left of the anchor.
                g.fillRect(textX - 3 - textWidth, textY, textWidth + 6, textHeight + 1);
                g.strokeRect(textX - 3 - textWidth, textY, textWidth + 6, textHeight + 1);
              }
              // Measurement used the font that was active before this point; the text is drawn in
              // the small font, with its baseline one pixel above the box bottom.
              g.setFont(Fonts.smallFont);
              g.setFill(Color.BLACK);
              g.fillText(text, textX, textY + textHeight - 1);
            }
          }
        }
      }
    }
  }

  public CurveHoverPainter(CurveState curveState, Property arrayProperty,
      ParameterControl controlContext) {
    state = curveState;
    pointsProperty = arrayProperty;
    control = controlContext;
  }

  public final CurveState state;

  public final Property pointsProperty;

  public final ParameterControl control;

}
