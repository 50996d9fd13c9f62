/*
 * Restores the application after an offline render: it marks the task stopped, lets MIDI receivers
 * handle messages again, puts back the previously selected handler, stops the engine, shuts down
 * every track grid in the current panel, clears the busy flag and, if playback had been running,
 * seeks back to the start tick.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class ResetTask2 implements Runnable {
    public final OfflineRenderTask renderTask;

    public ResetTask2(OfflineRenderTask renderTask) {

        this.renderTask = renderTask;
    }


    @Override
    public void run() {
        renderTask.running.set(false);
        AbstractMidiReceiver.ignoreMessages = false;
        OfflineRenderTask.getApp(renderTask).documentModel.defaultTrack.grid.presenter.selectedProperty.set(renderTask.previousHandler);
        OfflineRenderTask.getEngine(renderTask).stop();
        for (Iterator iterator = OfflineRenderTask.getApp(renderTask).currentPanel.tracks.iterator(); iterator.hasNext(); ) {
            ((SequencerTrack) iterator.next()).grid.shutdown();
        }
        OfflineRenderTask.getEngine(renderTask).busy = false;
        if (renderTask.wasRunning) {
            OfflineRenderTask.getEngine(renderTask).seekTo(OfflineRenderTask.getEngine(renderTask).startTick);
        }
    }
}
