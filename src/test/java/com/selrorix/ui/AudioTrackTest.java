package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import app.ControllerRegistry;
import app.StudioApp;
import ru.dalravik.PlaybackEngine;
import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.SelectionModel2;

class AudioTrackTest {

    @Test
    void aTrackRoutedFromAnInputWithNoChannelsIsTakenOutOfTheScheduler() throws Exception {
        Path dir = Files.createTempDirectory("project");
        dir.toFile().deleteOnExit();
        dir.resolve("song").toFile().deleteOnExit();
        MainWindow window = MenuBuilder2Test.studio(dir);
        // the session's parts as InitStep joins them, up to the track list, as PlaybackTest builds them
        FxThread.run(() -> {
            StudioApp.events = new ControllerRegistry();
            window.toolbar = new ru.es.SelrorixStudio.SettingsModel(window);
            window.transportModel = new TransportModel();
            window.selection = window.selectionModel = new SelectionModel();
            window.currentPanel = new SelectionModel2(window);
            window.trackController = new TrackController(window, window.sessionState, window.stageFactory);
            window.tempoMap = new TempoMap(new SettingsModel());
            window.engine = new PlaybackEngine(window, new PlaybackScheduler(window, window.tempoMap), window.trackController);
            new PanelController(window);
            window.documentModel = window.defaultGroup = window.trackRegistry = new ItemListPane2(window.sessionState, window, null);
            SequencerTrack track = new SequencerTrack(null, window.documentModel, false, false, TrackState.DEFAULT);

            track.grid.presenter.modeProperty.set(new ChannelItem());

            assertTrue((Boolean) track.grid.suspended.get());
            assertFalse(window.engine.activeTracks.contains(track.grid));
        });
    }
}
