/*
 * Paints step highlights. After clearing the canvas, it draws nothing unless the selection holds a
 * note of kind CYCLE. Otherwise it fills a full-height column for each selected step, in a color
 * chosen by the holder's active flag.
 */
package com.selrorix.ui;

import java.util.Iterator;

import javafx.scene.canvas.GraphicsContext;
import ru.telledor.binding.ColorPalette;

public final class WaveformRenderer2 implements Painter {
    public final SelectionMouseHandler handler;
    public final ContextMenuHolder target;

    public WaveformRenderer2(final SelectionMouseHandler handler, final ContextMenuHolder target) {
        this.handler = handler;
        this.target = target;
    }

    @Override
    public void paint(final GraphicsContext graphicsContext, final double n, final double n2) {
        graphicsContext.clearRect(0.0, 0.0, n, n2);

        boolean cycleMode = false;
        final Iterator iterator = this.handler.holder.selection.getItems().iterator();
        while (iterator.hasNext()) {
            if (((ScaleNote) iterator.next()).getKind() == NoteKind.CYCLE) {
                cycleMode = true;
                break;
            }
        }

        if (!cycleMode) {
            return;
        }

        int x = 0;
        // Orange marks an inactive holder and cyan an active one.
        if (!(Boolean) this.handler.holder.active.get()) {
            graphicsContext.setFill(ColorPalette.orangeRich);
        } else {
            graphicsContext.setFill(ColorPalette.cyanBright);
        }

        // Columns run left to right at stepWidth each; with width 20, step 3 fills x 60 to 80. x
        // advances for unselected steps too, so columns stay aligned with their steps.
        for (int i = 0; i < this.handler.holder.stepCount; ++i) {
            // steps must hold at least stepCount entries, or this get fails.
            final ScaleNote step = (ScaleNote) this.handler.holder.steps.get(i);
            if (this.handler.holder.selection.getItems().contains(step)) {
                graphicsContext.fillRect((double) x, 0.0, (double) this.handler.holder.stepWidth, n2);
            }
            x += this.handler.holder.stepWidth;
        }
    }
}
