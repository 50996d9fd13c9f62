/*
 * Opens the mixer strip of a sequencer track in a utility window titled with the track's name and
 * owned by the main window's stage. Any other kind of host makes execute return at once. Each run
 * builds a new scene and stage.
 */
package com.selrorix.ui;

import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import ru.es.SelrorixStudio.MainWindow;

public final class OpenMixerAction extends RunnableTask {
    public final MainWindow mainWindow;
    public final NodeHost host;

    public OpenMixerAction(MainWindow mainWindow, NodeHost host) {
        this.mainWindow = mainWindow;
        this.host = host;
    }

    // Shows the mixer strip of the track in a window of its own.
    @Override
    public void execute() throws Exception {
        if (!(host instanceof SequencerTrack)) {
            return;
        }
        SequencerTrack track = (SequencerTrack) host;
        Scene scene = new Scene(new TrackStrip(track));
        Stage stage = mainWindow.windows.createStage(track.getName(), scene, StageStyle.UTILITY, mainWindow.stage, false);
        stage.show();
    }
}
