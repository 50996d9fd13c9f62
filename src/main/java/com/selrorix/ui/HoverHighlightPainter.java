/*
 * Paints the drag rectangle first. While the layer is hovered and the pointer is only moving, it
 * then fills the grid cell under the cursor in an orange tint. The x position is mapped through
 * axisX to a value, snapped to the cell size and mapped back to screen positions for the cell's
 * left and right edges. The row and its top and bottom edges come from the layer's model.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.input.MouseEvent;

import ru.telledor.binding.ColorPalette;

public final class HoverHighlightPainter implements Painter {

    public final ColoredLayerPane layer;

    public final AbstractMouseDragHandler pointer;

    @Override
    public void paint(GraphicsContext gc, double offsetX, double offsetY) {
        CanvasPainter2.drawDragRect(gc, this.pointer);
        // The highlight is drawn only when the last pointer event was a plain move, so it does not
        // show during a drag.
        if (this.layer.isHover() && ((AbstractMouseDragHandler) this.pointer).lastEvent2.getEventType() == MouseEvent.MOUSE_MOVED) {
            gc.setFill(ColorPalette.orangeTint);
            int column = (int) MathUtils.floorToMultiple((int) ((AbstractMouseDragHandler) this.pointer).axisX.convert(this.pointer.mouseX, this.pointer.mouseY, true, true), (Integer) this.layer.cellSize.get());
            double left = ((AbstractMouseDragHandler) this.pointer).axisX.positionToValue(column, true);
            // The right edge is the snapped column plus cellSize; with column 12 and cellSize 4 it
            // is the position of 16.
            double right = ((AbstractMouseDragHandler) this.pointer).axisX.positionToValue(((Integer) this.layer.cellSize.get()).intValue() + column, true);
            int row = ColoredLayerPane.modelOf(this.layer).indexAt(this.pointer.mouseX, this.pointer.mouseY, true);
            double top = ColoredLayerPane.modelOf(this.layer).coordinateOf(row);
            // The cell's height runs from this row's coordinate to the coordinate of row - 1.
            gc.fillRect(left, top, right - left, ColoredLayerPane.modelOf(this.layer).coordinateOf(row - 1) - top);
        }
    }

    public HoverHighlightPainter(ColoredLayerPane layer, AbstractMouseDragHandler pointer) {
        this.layer = layer;
        this.pointer = pointer;
    }
}
