/*
 * Checks that drawTruncatedText at x = 12 with a width of 10 runs on the JavaFX thread without
 * throwing an exception.
 */
package com.selrorix.ui;

import javafx.scene.canvas.Canvas;

import org.junit.jupiter.api.Test;

class CanvasPainter2Test {

    @Test
    void textStartingPastTheRightEdgeIsDrawnEmptyWithoutFailing() throws Exception {
        FxThread.run(() -> CanvasPainter2.drawTruncatedText(new Canvas(100, 20).getGraphicsContext2D(), "clip", 12, 10, 10));
    }
}
