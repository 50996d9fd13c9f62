/*
 * Checks that changing a toggle's underlying property schedules a redraw of the marker canvas in
 * its ToggleRow.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javafx.scene.canvas.Canvas;

import org.junit.jupiter.api.Test;

class LayerRowTest {

    // clicking a mixer toggle changes its value: the marker beside the label is drawn anew
    @Test
    void theMarkerRedrawsWhenItsToggleChanges() throws Exception {
        SettingsModel2 settings = new SettingsModel2();
        boolean redraws = FxThread.call(() -> {
            ToggleRow row = new ToggleRow(settings.filterSelector, "");
            // The marker is the first child of the LayerRow, which is itself the row's first
            // child, so the cast depends on that layout.
            Canvas marker = (Canvas) ((LayerRow) row.getChildren().get(0)).getChildren().get(0);
            // Any redraw already queued from construction is cleared, so the later check sees only
            // what the value change schedules.
            TaskScheduler3.getInstance().handlers.remove(marker);
            // The float value is flipped between 0 and 1, so the property always receives a
            // different value and propagates it.
            settings.filterSelector.getProperty().setAndPropagate(1f - (Float) settings.filterSelector.getProperty().get());
            // The check runs in the same FX call, so the handler must be registered synchronously
            // and not only run later.
            return TaskScheduler3.getInstance().handlers.containsKey(marker);
        });
        assertTrue(redraws);
    }
}
