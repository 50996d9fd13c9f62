/*
 * Paints a background fill and evenly spaced vertical grid lines across a canvas, taking the
 * colours, line count and spacing from the holder of the given selection mouse handler.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public final class GridPainter implements Painter {
   public final SelectionMouseHandler handler;
   public final ContextMenuHolder holder;

   @Override
   public void paint(GraphicsContext gc, double width, double height) {
      gc.setFill(this.handler.holder.fillColor);
      // The full area is filled first so the lines are drawn on top of it.
      gc.fillRect(0.0D, 0.0D, width, height);
      gc.setStroke(this.handler.holder.strokeColor);
      gc.setLineWidth(1.0D);
      int x = 0;

      // Draws count + 1 lines, from x = 0 up to count * cellWidth; with count 4 and cellWidth 20
      // the lines sit at 0, 20, 40, 60 and 80.
      for(int line = 0; line <= this.handler.holder.count; ++line) {
         gc.strokeLine((double)x, 0.0D, (double)x, height);
         x += this.handler.holder.cellWidth;
      }

   }

   public GridPainter(SelectionMouseHandler handler, ContextMenuHolder holder) {
      this.handler = handler;
      this.holder = holder;
   }
}
