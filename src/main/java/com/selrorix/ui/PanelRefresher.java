/*
 * Rebuilds a pane so it holds one track strip for each child of a sequencer track, and hides the
 * pane when there are none.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.layout.Pane;

public final class PanelRefresher extends RunnableTask {

    public final InvalidationRefresher refresher;

    public PanelRefresher(InvalidationRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void execute() throws Exception {
        Pane panel = this.refresher.pane;
        SequencerTrack track = this.refresher.project;
        // The pane and track are captured when execute runs, and the UI changes are posted through
        // Platform.runLater so execute may run off the JavaFX thread.
        Platform.runLater(() -> {
            panel.getChildren().clear();
            // A null child list and an empty one both hide the pane and remove it from layout.
            if (track.childList == null || track.childList.items.isEmpty()) {
                panel.setVisible(false);
                panel.setManaged(false);
            } else {
                panel.setVisible(true);
                panel.setManaged(true);
                for (Object child : track.childList.items) {
                    SequencerTrack sp = (SequencerTrack) child;
                    panel.getChildren().add(sp.getTrackStrip());
                }
            }
        });
    }
}
