/*
 * Draws one outline that joins the selected column's rectangle to a frame running along the top,
 * right and bottom edges of the canvas, so the column appears attached to the surrounding area.
 * The canvas is cleared first, and every point is read from the column's layout position and size
 * at paint time.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public final class SelectionOutlinePainter implements Painter {
   public final SelectableListPane pane;

   // Outlines the whole area together with the selected column as one shape
   @Override
   public void paint(GraphicsContext gc, double width, double height) {
      gc.setStroke(this.pane.backgroundColor);
      gc.setLineWidth(3.0D);
      // Clearing first removes the previous outline; without it each repaint would stack new
      // strokes on the old ones.
      gc.clearRect(0.0D, 0.0D, width, height);
      gc.beginPath();
      int inset = 3;
      // selection.get() must return a SectionView, and a null selection throws
      // NullPointerException here. For example, a column at (10, 40) of size 50×100 on a 200×300
      // canvas gives the points (13,43), (63,43), (63,3), (197,3), (197,297), (63,297), (63,137),
      // (13,137) and back to (13,43).
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + inset, ((SectionView)this.pane.selection.get()).column.getLayoutY() + inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + ((SectionView)this.pane.selection.get()).column.getWidth() + inset, ((SectionView)this.pane.selection.get()).column.getLayoutY() + inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + ((SectionView)this.pane.selection.get()).column.getWidth() + inset, inset);
      // The right side of the frame is inset from the canvas width and height, not from the
      // column.
      gc.lineTo(width - inset, inset);
      gc.lineTo(width - inset, height - inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + ((SectionView)this.pane.selection.get()).column.getWidth() + inset, height - inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + ((SectionView)this.pane.selection.get()).column.getWidth() + inset, ((SectionView)this.pane.selection.get()).column.getLayoutY() + ((SectionView)this.pane.selection.get()).column.getHeight() - inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + inset, ((SectionView)this.pane.selection.get()).column.getLayoutY() + ((SectionView)this.pane.selection.get()).column.getHeight() - inset);
      gc.lineTo(((SectionView)this.pane.selection.get()).column.getLayoutX() + inset, ((SectionView)this.pane.selection.get()).column.getLayoutY() + inset);
      gc.stroke();
      gc.closePath();
   }

   public SelectionOutlinePainter(SelectableListPane pane) {
      this.pane = pane;
   }
}
