package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

// The piano roll's keyboard plays the keys of the track's grid that the main view hands it
class ChartPanelTest {

    @Test
    void aKeyPressedOnTheKeyboardGoesToTheGridOfTheTrackShown() throws Exception {
        PlaylistView grid = new PlaylistView(new NoOpListener());
        grid.items.clear();
        FxThread.run(() -> {
            ChartPanel keyboard = new ChartPanel();
            keyboard.resize(40, 128);
            keyboard.range.range.setScale(128);
            keyboard.range.range.setValue(0);
            keyboard.grid.setValue(grid);
            keyboard.fireEvent(new MouseEvent(MouseEvent.MOUSE_PRESSED, 10, 70.5, 10, 70.5, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
        });
        assertEquals(1, grid.items.size());
        assertEquals(70, grid.items.iterator().next().getNote());
    }
}
