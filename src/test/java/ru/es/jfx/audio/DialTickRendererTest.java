/*
 * Draws a knob's ticks with DialTickRenderer on a transparent 55 by 55 canvas and tests the
 * opacity of the pixels. ticks builds the knob and canvas inside FxThread.call and returns the
 * snapshot's PixelReader. One test requires every GlowStyle to draw at least one pixel; the other
 * checks that the FULL style's middle tick covers the band between the rim and the knob's edge.
 */
package ru.es.jfx.audio;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrorix.ui.FxThread;
import com.selrorix.ui.KnobMode;
import com.selrorix.ui.SettingsModel2;

import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.PixelReader;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

class DialTickRendererTest {

    // the ticks of a 40 pixel knob on a 55 pixel sticker
    static PixelReader ticks(GlowStyle style, double... angles) throws Exception {
        SettingsModel2 settings = new SettingsModel2();
        return FxThread.call(() -> {
            KnobControl knob = new KnobControl(settings.gainProperty, Color.TRANSPARENT, Color.BLACK, Color.BLACK, 40,
                    KnobMode.DEFAULT, false, Color.BLACK);
            Canvas canvas = new Canvas(55, 55);
            new DialTickRenderer(knob, Color.BLACK, 1, angles, style, 55).paint(canvas.getGraphicsContext2D(), 55, 55);
            SnapshotParameters parameters = new SnapshotParameters();
            // A transparent fill keeps undrawn pixels at opacity 0, which both tests rely on to
            // tell drawn pixels apart.
            parameters.setFill(Color.TRANSPARENT);
            return canvas.snapshot(parameters, null).getPixelReader();
        });
    }

    @Test
    void theTicksOfEveryStyleAreDrawn() throws Exception {
        for (GlowStyle style : GlowStyle.values()) {
            // Three ticks at the angles 0, 0.5 and 1.
            PixelReader pixels = ticks(style, 0, 0.5, 1);
            int drawn = 0;
            for (int x = 0; x < 55; x++) {
                for (int y = 0; y < 55; y++) {
                    // Counts every pixel with any opacity at all, including the soft edges of a
                    // line.
                    if (pixels.getColor(x, y).getOpacity() > 0) {
                        drawn++;
                    }
                }
            }
            assertTrue(drawn > 0, style + " draws no tick");
        }
    }

    @Test
    void aFullTickRunsFromTheKnobsEdgeToTheRim() throws Exception {
        // the middle tick points straight up: from y 7.5 (the knob's edge) to y 0
        PixelReader pixels = ticks(GlowStyle.FULL, 0.5);
        // (55 - 40) / 2 = 7.5 is the band between the rim and a 40-pixel knob. Column 27 is the
        // middle of 55, y 6 lies inside that band, and y 12 lies over the knob.
        assertTrue(pixels.getColor(27, 6).getOpacity() > 0);
        assertTrue(pixels.getColor(27, 12).getOpacity() == 0);
    }
}
