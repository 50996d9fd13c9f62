package ru.es.jfx.componentsv2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selrorix.ui.FxThread;

import javafx.scene.canvas.Canvas;

import org.junit.jupiter.api.Test;

class TrackPainterTest {

    // a plain scroll bar over 0..100 showing 10 units, scrolled halfway: the thumb starts at 45% of its travel
    @Test
    void theThumbOfAPlainBarOverAWideRangeStaysOnTheBar() throws Exception {
        double start = FxThread.call(() -> {
            Renderer bar = new Renderer();
            bar.model.enabled.setValue(false);
            bar.model.max.set(100);
            bar.model.scale.set(10);
            bar.model.value.set(50);
            new TrackPainter(bar).paint(new Canvas(200, 20).getGraphicsContext2D(), 200, 20);
            return bar.thumbStart;
        });
        assertEquals(90 + 2, start);
    }
}
