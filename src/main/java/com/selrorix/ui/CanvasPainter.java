/*
 * Adapts a LevelMeter to the Painter interface by handing each paint call, with its context, width
 * and height, to the static LevelMeter.paint.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;

public final class CanvasPainter implements Painter
{
    public final LevelMeter meter;

    public CanvasPainter( LevelMeter meter )
    {
        this.meter = meter;
    }

    @Override
    public void paint( GraphicsContext context, double width, double height )
    {
        LevelMeter.paint( this.meter, context, width, height );
    }
}
