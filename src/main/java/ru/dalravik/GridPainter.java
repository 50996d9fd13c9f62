/*
 * Paints a canvas background in two passes. The first clears it and tiles small light-gray
 * squares. The second draws full-width black bands whose opacity grows toward the bottom.
 */
package ru.dalravik;

import com.selrorix.ui.Painter;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class GridPainter implements Painter {
   final MixerPanel owner;

   @Override
   public void paint(GraphicsContext graphicsContext, double width, double height) {
      graphicsContext.clearRect(0.0D, 0.0D, width, height);
      int gridSize = 20;
      graphicsContext.setFill(Color.rgb(210, 210, 215));
      int cellSize = 5;

      // dotted background: one small square per cell
      for(double y = 0.0D; y < height; y += (double)cellSize) {
         for(double x = 0.0D; x < width; x += (double)cellSize) {
            // Each square is inset 1 px and is 2 px smaller than its 5 px cell. For example, the
            // cell at (0,0) fills a 3x3 square at (1,1), which leaves a 2 px gap between
            // neighbouring squares.
            graphicsContext.fillRect(x + 1.0D, y + 1.0D, (double)(cellSize - 2), (double)(cellSize - 2));
         }
      }

      // shading that gets darker towards the bottom
      double alpha = 0.0D;

      for(double y = 0.0D; y < height; y += 4.0D) {
         // Alpha rises by 0.008 for each 4 px band and is capped at 1. The first band is already
         // 0.008, and full black is reached at band 125, which starts at y 496. A shorter canvas
         // never turns fully opaque.
         alpha = Math.min(alpha + 0.008D, 1.0D);
         graphicsContext.setFill(Color.grayRgb(0, alpha));
         graphicsContext.fillRect(0.0D, y, width, 4.0D);
      }

   }

   GridPainter(MixerPanel owner) {
      this.owner = owner;
   }
}
