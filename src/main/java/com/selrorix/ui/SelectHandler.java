/*
 * Handles primary mouse clicks on a track by updating the current panel's multi-select, then fires
 * the track's scheduler.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public final class SelectHandler implements EventHandler {
    public final SequencerTrack track;

    public SelectHandler(final SequencerTrack track) {
        this.track = track;
    }

    public void onMouse(final MouseEvent event2) {
        if (event2.getButton() == MouseButton.PRIMARY) {
            // A plain click on a selected track clears the whole selection, including other
            // tracks; on an unselected track it makes that track the only selection.
            if (!event2.isControlDown()) {
                if (this.track.context.currentPanel.multiSelect.contains(this.track)) {
                    this.track.context.currentPanel.multiSelect.clear();
                }
                else {
                    this.track.context.currentPanel.multiSelect.clear();
                    this.track.context.currentPanel.multiSelect.add(this.track);
                }
            }
            else if (this.track.context.currentPanel.multiSelect.contains(this.track)) {
                this.track.context.currentPanel.multiSelect.remove(this.track);
            }
            else {
                this.track.context.currentPanel.multiSelect.add(this.track);
            }

            // Fires after every primary click, even when the selection did not change.
            this.track.scheduler.fire();
        }
    }

    @Override
    public void handle(final Event event) {
        this.onMouse((MouseEvent)event);
    }
}
