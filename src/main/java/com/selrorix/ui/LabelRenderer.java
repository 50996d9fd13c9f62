/*
 * Paints one centered 10-point label per holder item, each centered in its own itemWidth slot from
 * x 0, drawn 7 pixels above the given y.
 */
package com.selrorix.ui;

import javafx.scene.canvas.GraphicsContext;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public final class LabelRenderer implements Painter
{

    

     public LabelRenderer(final SelectionMouseHandler buttonBar, final ContextMenuHolder container) {
        super();
        this.handler = buttonBar;
        this.model = container;
    } 


    @Override
    public void paint(final GraphicsContext gc, final double x, final double y) {
    	
    	final int h = -7;
    	final SelectionMouseHandler handler = this.handler;
        gc.setFont(Font.font(10.0));
        gc.setTextAlign(TextAlignment.CENTER);
        int xpos  = 0;
        
        // Bounded by holder.count, not the item list size, so items needs at least count entries
        // or get throws.
        for (int i = 0; i < handler.holder.count; ++i) {
            // The color is read from the handler's holder, cast to ContextMenuHolder, not from the
            // model field.
            gc.setFill(((ContextMenuHolder) handler.holder).labelColor);
            // Example: itemWidth 40 centers labels at x 20, 60, 100, all at y minus 7.
            gc.fillText(handler.holder.items.get(i).toString(), 
                    (double) (xpos + handler.holder.itemWidth /2), (double) (h  + y));
            xpos += handler.holder.itemWidth;
        }
    }

    
    
    public final SelectionMouseHandler handler;
    public final ContextMenuHolder model;
}
