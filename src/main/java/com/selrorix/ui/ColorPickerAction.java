/*
 * Opens a non-blocking confirmation dialog, owned by the startup view, whose content is a color
 * picker tied to the track's fill color.
 */
package com.selrorix.ui;

import javafx.scene.control.Alert;
import javafx.scene.control.ColorPicker;

public final class ColorPickerAction extends RunnableTask {
    public final SequencerTrack track;

    public ColorPickerAction(final SequencerTrack track) {
        this.track = track;
    }

    @Override
    public void execute() throws Exception {
        final ColorPicker colorPicker = new ColorPicker();
        final Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
        alert.initOwner(track.context.startupView);
        alert.getDialogPane().setContent(colorPicker);
        alert.setHeaderText(Messages.loadLibrary(""));
        alert.setTitle(Units.lookup(""));
        // Because the binding works both ways, the track color changes as soon as the user picks
        // one, whichever button later closes the dialog.
        colorPicker.valueProperty().bindBidirectional(this.track.fillColor);
        alert.show();
    }
}
