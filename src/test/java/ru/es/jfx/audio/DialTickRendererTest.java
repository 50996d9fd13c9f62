package ru.es.jfx.audio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.FxThread;

import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.PixelReader;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

class DialTickRendererTest {

    @Test
    void theTicksOfEveryStyleAreDrawn() throws Exception {
        // every style must draw at least one pixel
        for (GlowStyle style : GlowStyle.values()) {
            int drawn = FxThread.call(() -> {
                // the canvas is 55 by 55, the same size passed to the renderer and to paint
                Canvas canvas = new Canvas(55, 55);
                // ticks at the positions 0, 0.5 and 1
                new DialTickRenderer(null, Color.BLACK, 1, new double[] {0, 0.5, 1}, style, 55)
                        .paint(canvas.getGraphicsContext2D(), 55, 55);
                SnapshotParameters parameters = new SnapshotParameters();
                // a transparent fill leaves opacity above zero only where something was drawn
                parameters.setFill(Color.TRANSPARENT);
                PixelReader pixels = canvas.snapshot(parameters, null).getPixelReader();
                int count = 0;
                for (int x = 0; x < 55; x++) {
                    for (int y = 0; y < 55; y++) {
                        if (pixels.getColor(x, y).getOpacity() > 0) {
                            count++;
                        }
                    }
                }
                return count;
            });
            assertTrue(drawn > 0, style + " draws no tick");
        }
    }
}
