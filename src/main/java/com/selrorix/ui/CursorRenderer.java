/*
 * Paints a vertical cursor line over a canvas layer. Each paint clears the whole area, then checks
 * the visibility supplier. If it yields true, the Integer position is mapped through the
 * ValueRange and a one-pixel yellow line is stroked at that x.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

import ru.telledor.binding.ColorPalette;

public final class CursorRenderer implements Painter
{
    private final ValueRange range;
    private final ValueSupplier positionSource;
    private final ValueSupplier visibleSource;
    public double lastX = 0.0D;

    @Override
    public void paint(GraphicsContext gc, double width, double height)
    {
        // Clearing first means a hidden cursor leaves the layer empty.
        gc.clearRect(0.0D, 0.0D, width, height);
        if ((Boolean) this.visibleSource.get())
        {
            gc.setLineWidth(1.0D);
            gc.setStroke(ColorPalette.yellowBright);
            double x = this.range.valueToPosition(((Integer) this.positionSource.get()).intValue(), true);
            // lastX keeps the last drawn position and is left unchanged while the cursor is
            // hidden.
            this.lastX = x;
            gc.strokeLine(x, 0.0D, x, height);
        }
    }

    public CursorRenderer(ValueRange range, ValueSupplier positionSource, ValueSupplier visibleSource)
    {
        this.range = range;
        this.positionSource = positionSource;
        this.visibleSource = visibleSource;
    }
}
