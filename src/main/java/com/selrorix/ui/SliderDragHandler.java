/*
 * Translates mouse drags over a spectrogram view into integer positions for a lower and an upper
 * bound. Horizontal position maps right-to-left onto a range taken from the spectrogram's current
 * mode and buffer size. A plain primary drag moves the one bound chosen by vertical half, a
 * control-held primary drag moves both together, and other events change nothing.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class SliderDragHandler implements EventHandler {
    public final SharedProperty upperBound;
    public final SharedProperty lowerBound;
    public final LayeredPane view;
    public final SpectrogramPanel spectrogram;

    public void handleDrag(final MouseEvent event) {
        final double y = event.getY();
        final double x = event.getX();

        if (event.getEventType() == MouseEvent.MOUSE_DRAGGED && event.getButton() == MouseButton.PRIMARY && !event.isControlDown()) {
            boolean dragUpperBound = false;
            // Below the vertical midpoint the upper bound moves; at or above it, the lower bound
            // moves.
            if (y > view.getHeight() / 2f) {
                dragUpperBound = true;
            }

            final int span = spectrogram.mode.get().span;
            final int max = spectrogram.mode.get().max;
            // Multiplying before dividing keeps integer precision: with max 100, bufferSize 1024
            // and span 512, range is 200, and x 150 on a 600-wide view gives hpos 200 - 50 = 150.
            final int range = max * spectrogram.bufferSize / span;

            final int hpos = range - (int)(x / view.getWidth() * range);

            if (!dragUpperBound) {
                lowerBound.set(hpos);
            } else {
                upperBound.set(hpos);
            }
        } else if (event.getEventType() == MouseEvent.MOUSE_DRAGGED && event.getButton() == MouseButton.PRIMARY && event.isControlDown()) {
            final int span = spectrogram.mode.get().span;
            final int max = spectrogram.mode.get().max;
            final int range = max * spectrogram.bufferSize / span;

            final int hpos = range - (int)(x / view.getWidth() * range);

            // The gap between the bounds is kept: lower 120 and upper 80 give span2 40, so hpos
            // 150 sets lower to 150 and upper to 110.
            final int span2 = (Integer) lowerBound.get() - (Integer) upperBound.get();

            lowerBound.set(hpos);
            upperBound.set(hpos - span2);
        } else if (event.getEventType() == MouseEvent.MOUSE_CLICKED && event.getButton() == MouseButton.SECONDARY) {
        }
    }

    @Override
    public void handle(final Event event) {
        handleDrag(((MouseEvent)event));
    }

    public SliderDragHandler(final SpectrogramPanel spectrogram, final LayeredPane gpane, final SharedProperty lowBound, final SharedProperty upBound) {
        this.spectrogram = spectrogram;
        this.view = gpane;
        this.lowerBound = lowBound;
        this.upperBound = upBound;
    }
}
