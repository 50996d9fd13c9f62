/*
 * Checks that loading a SpectrumPanel from an element with no volume resets it to full volume, and
 * that two painters can fill a tall canvas without throwing.
 */
package ru.dalravik;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.FxTaskLauncher;
import com.selrorix.ui.FxThread;
import com.selrorix.ui.PlaybackStub;

import javafx.scene.canvas.Canvas;

import org.jdom2.Element;
import org.junit.jupiter.api.Test;

class SpectrumPanelTest {

    @Test
    void settingsWithoutAVolumeLoadAtFullVolume() {
        SpectrumPanel panel = new SpectrumPanel(FxTaskLauncher.instance, new PlaybackStub());
        panel.volume.setValue(1);
        Object full = panel.volume.control.value.getValue();
        // Full volume's control value is read first, then the volume is dropped to 0, so a load
        // that left the volume alone would fail the check.
        panel.volume.setValue(0);

        // the rack loads each device from its element the way a parent loads its children
        panel.loadFromElement(new Element("device"));

        assertEquals(full, panel.volume.control.value.getValue());
    }

    @Test
    void tallPanelsPaintTheirShadeToTheBottom() throws Exception {
        // This test has no assertion: it passes if painting a 100 × 800 canvas on the JavaFX
        // thread throws nothing.
        FxThread.run(() -> {
            Canvas canvas = new Canvas(100, 800);
            new BackgroundPainter(null).paint(canvas.getGraphicsContext2D(), 100, 800);
            new LayerBuilder(null).paint(canvas.getGraphicsContext2D(), 100, 800);
        });
    }
}
