/*
 * Apply step of a settings dialog. When a value is chosen and the edited settings belong to a
 * sequencer track, it sets the selection and channel index on that track's grid tool panel. It
 * then closes the dialog stage.
 */
package com.selrorix.ui;

import javafx.scene.control.Spinner;
import javafx.stage.Stage;

public final class ApplyAction3 extends RunnableTask {
    public final OpenSettingsAction action;
    public final SharedProperty value;
    public final Stage stage;
    public final Spinner<Integer> spinner;

    public ApplyAction3(OpenSettingsAction action, SharedProperty value, Stage stage, Spinner<Integer> spinner) {
        this.action = action;
        this.value = value;
        this.stage = stage;
        this.spinner = spinner;
    }

    // Routes the track's MIDI input to the chosen output and channel (shown 1..16, stored 0..15).
    @Override
    public void execute() throws Exception {
        if (value.get() != null && action.settings instanceof SequencerTrack) {
            ToolPanel panel = ((SequencerTrack) action.settings).grid.toolPanel;
            panel.selected.setValue(value.get());
            // A spinner value of 1 is stored as 0 and 16 as 15; a null spinner value would fail to
            // unbox.
            panel.index.set(spinner.getValue() - 1);
        }
        // The stage closes whether or not the route was changed.
        stage.close();
    }
}
