/*
 * Describes a device type whose shared instance is created when the class loads. create builds a
 * ProcessingHandler from the track's context and the global settings, hands it to an
 * EffectStartTask run on the JavaFX thread, and returns the handler. build always throws.
 */
package com.selrorix.ui;

import javafx.application.Platform;

public final class FxTaskLauncher extends DeviceModel implements ComponentFactory3 {
    public static FxTaskLauncher instance = new FxTaskLauncher(ClipKind.DEFAULT, ChunkSegment.decode(""), DragHandler6.decode("") );

    public FxTaskLauncher(ClipKind category, String name, String description) {
        super(category, name, description);
    }

    @Override
    public ViewableModule build(Playback playback) {
        throw new RuntimeException(ChunkSegment.decode(""));
    }


    @Override
    public AudioEffect create(Playback parentPlayback, SequencerTrack track, ProjectItemView2 view) {
        ProcessingHandler playback = new ProcessingHandler(this, parentPlayback, view,  track.context.sampleBrowser,  track.context.stageFactory,  null, track.context.tempoMap, track.context.titleProperty::get, new java.io.File(track.context.getProjectPath()), ru.es.SelrorixStudio.Settings.getInstance() );

        Runnable runnable = new EffectStartTask(this,playback, track);
        // Off the FX thread the start task is queued with runLater, so the caller gets the handler
        // before the task has run; on the FX thread the task runs before the return.
        if ( !Platform.isFxApplicationThread() ) {
            Platform.runLater(runnable );
        } else {
            runnable.run();
        }
        return playback;
    }


}
