/*
 * Task that asks its TrackHeader to draw its status each time it executes.
 */
package com.selrorix.ui;

public final class StatusRedrawTask extends RunnableTask {
    public final TrackHeader header;

    public StatusRedrawTask(TrackHeader header) {
        this.header = header;
    }

    @Override
    public void execute() throws Exception {
        header.drawStatus();
    }
}
