package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.SnapshotParameters;
import javafx.scene.canvas.Canvas;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;

import org.junit.jupiter.api.Test;

// The piano roll's keyboard plays the keys of the track's grid that the main view hands it
class ChartPanelTest {

    // one key a pixel, the lowest at the bottom
    static ChartPanel keyboard(PlaylistView grid) {
        ChartPanel keyboard = new ChartPanel();
        // 128 pixels high with scale 128 gives one key per pixel.
        keyboard.resize(40, 128);
        keyboard.range.range.setScale(128);
        keyboard.range.range.setValue(0);
        keyboard.grid.setValue(grid);
        // Press at y 70.5, mid-row; counted from the bottom that is 128 - 70.5 = 57.5, so key 57.
        keyboard.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 10, 70.5, 10, 70.5, MouseButton.PRIMARY, 1,
            false, false, false, false, true, false, false, false, false, false, null));
        return keyboard;
    }

    @Test
    void aKeyPressedOnTheKeyboardGoesToTheGridOfTheTrackShown() throws Exception {
        PlaylistView grid = new PlaylistView(new NoOpListener());
        // Emptied first so the single item after the press is the played key.
        grid.items.clear();
        FxThread.run(() -> keyboard(grid));
        assertEquals(1, grid.items.size());
        assertEquals(57, grid.items.iterator().next().getNote());
    }

    // the pressed key is marked at the edge of the row it was pressed on
    @Test
    void theKeyPressedIsMarkedOnItsRow() throws Exception {
        Color marker = FxThread.call(() -> {
            ChartPanel keyboard = keyboard(new PlaylistView(new NoOpListener()));
            Canvas canvas = new Canvas(40, 128);
            new ChartPainter(keyboard).paint(canvas.getGraphicsContext2D(), 40, 128);
            SnapshotParameters parameters = new SnapshotParameters();
            // Transparent fill, so any opaque pixel must come from the painter.
            parameters.setFill(Color.TRANSPARENT);
            // Pixel 37 is near the right edge of the 40-wide keyboard, on row 70 where the press
            // was.
            return canvas.snapshot(parameters, null).getPixelReader().getColor(37, 70);
        });
        assertTrue(marker.getOpacity() > 0, marker.toString());
    }
}
