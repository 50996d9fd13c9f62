/*
 * Rebuilds a pane so that it holds the track strip of each track in the main window's document
 * model, in document order. The pane and window come from the PaneInvalidationListener given to
 * the constructor.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.layout.Pane;

import ru.es.SelrorixStudio.MainWindow;

public final class PanelRefreshTask extends RunnableTask {

	public final PaneInvalidationListener listener;

	public PanelRefreshTask(PaneInvalidationListener listener) {
		this.listener = listener;
	}

	@Override
	public void execute() throws Exception {
		
		final Pane pane = this.listener.pane;
		final MainWindow f = this.listener.context;
		// The scene graph is changed inside Platform.runLater, so the clear and re-add run on the
		// JavaFX application thread, whatever thread execute runs on.
		Platform.runLater(() -> {
			pane.getChildren().clear();
				for (SequencerTrack track : f.documentModel.tracks) {
					pane.getChildren().add(track.getTrackStrip());
				}
		});
		
	}
	
}
