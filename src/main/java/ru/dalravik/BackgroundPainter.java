/*
 * Paints a panel backdrop: a dot grid, then a top-to-bottom darkening built from thin translucent
 * black bands.
 */
package ru.dalravik;

import com.selrorix.ui.Painter;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Color;

final class BackgroundPainter implements Painter {
  BackgroundPainter(SpectrumPanel owner) {
    this.spectrum = owner;
  }
  
  @Override
  public void paint(GraphicsContext g, double width, double height) {
    g.clearRect(0, 0, width, height);
    int spacing1 = 2;
    int spacing2 = 5;
    int colorModifier = 20;
    int gap = 5;
    g.setFill(Color.rgb(84 + colorModifier, 72 + colorModifier, 92 + colorModifier));
    double y = 0;
    while (y < height) {
      double x = 0;
      while (x <width) {
        // Each dot is 5 - 2*2 = 1 pixel, inset 2 from its cell, and cells repeat every 5 + 5 = 10
        // pixels.
        g.fillRect(x + spacing1, y + spacing1, spacing2 - spacing1 * 2,  spacing2 - spacing1 * 2);
        x += spacing2 + gap;
      }
      y += spacing2 + gap; 
    }
    y = 0;
    double alpha = 0F;
    while (y < height) {
      // Alpha grows 0.008 per 4-pixel band and is capped at 1, so bands turn opaque about 500
      // pixels down.
      alpha = Math.min(alpha + 0.008, 1.0);
      g.setFill(Color.grayRgb(0, alpha));
      g.fillRect(0, y, width, 4);
      y += 4;
    }
  }
  
  final SpectrumPanel spectrum;
}
