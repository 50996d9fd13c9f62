/*
 * Deferred task that repaints a canvas through a painter. The painter gets the canvas's graphics
 * context and the owning pane's current width and height, not the canvas's own size.
 */
package com.selrorix.ui;

import javafx.scene.canvas.Canvas;

public final class CanvasRedrawTask extends RunnableTask {
   public final Canvas canvas;
   public final Painter painter;
   public final LayeredPane owner;

   public CanvasRedrawTask(LayeredPane owner, Painter painter, Canvas canvas) {
      this.owner = owner;
      this.painter = painter;
      this.canvas = canvas;
   }

   @Override
   public void execute() throws Exception {
      this.painter.paint(this.canvas.getGraphicsContext2D(), this.owner.getWidth(), this.owner.getHeight());
   }
}
