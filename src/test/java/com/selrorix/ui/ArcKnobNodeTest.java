/*
 * Checks that a KnobControl's canvas is repainted when its bound setting changes. pixels snapshots
 * the pane's first child canvas into an ARGB array on the FX thread. redrawsOn waits until two
 * snapshots in a row match, sets the value on the FX thread, then polls for a snapshot that
 * differs.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javafx.beans.property.Property;
import javafx.scene.Scene;
import javafx.scene.canvas.Canvas;
import javafx.scene.image.PixelReader;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

import ru.es.jfx.audio.KnobControl;

class ArcKnobNodeTest {

    static int[] pixels(LayeredPane pane) throws Exception {
        return FxThread.call(() -> {
            // The pane's first child is taken to be its Canvas, and the snapshot runs on the FX
            // thread through FxThread.call.
            WritableImage image = ((Canvas) pane.getChildren().get(0)).snapshot(null, null);
            int width = (int) image.getWidth(), height = (int) image.getHeight();
            int[] argb = new int[width * height];
            PixelReader reader = image.getPixelReader();
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major order: the pixel at x, y goes to index y * width + x.
                    argb[y * width + x] = reader.getArgb(x, y);
                }
            }
            return argb;
        });
    }

    // whether the pane's canvas, once its first drawing has settled, is drawn anew after the value changes
    static boolean redrawsOn(LayeredPane pane, Property<Object> value, float changed) throws Exception {
        int[] before = pixels(pane);
        // last starts as null so the loop runs at least once; it ends when two snapshots taken 100
        // ms apart are equal.
        for (int[] last = null; !Arrays.equals(last, before); ) {
            Thread.sleep(100);
            last = before;
            before = pixels(pane);
        }
        FxThread.run(() -> value.setValue(changed));
        // Twenty polls of 100 ms each give the repaint about two seconds.
        for (int attempt = 0; attempt < 20; attempt++) {
            Thread.sleep(100);
            if (!Arrays.equals(before, pixels(pane))) {
                return true;
            }
        }
        return false;
    }

    @Test
    void aKnobRedrawsWhenItsValueChanges() throws Exception {
        SettingsModel2 settings = new SettingsModel2();
        KnobControl control = FxThread.call(() -> {
            settings.gainProperty.setValue(40f);
            KnobControl knob = new KnobControl(settings.gainProperty, Color.TRANSPARENT, Color.rgb(0, 230, 174),
                    Color.grayRgb(216), 50, KnobMode.DEFAULT, true, Color.BLACK);
            // The scene root is laid out so the knob has its size before any snapshot is taken.
            new Scene(knob).getRoot().layout();
            return knob;
        });
        // 127 differs from the 40 set before the knob was built, so a repaint has to change
        // pixels.
        assertTrue(redrawsOn(control.knob, settings.gainProperty.getProperty(), 127f));
    }
}
