/*
 * Task that calls validate on its TrackController each time it executes.
 */
package com.selrorix.ui;

public final class TempoUpdateTask extends RunnableTask {
    public final TrackController controller;

    public TempoUpdateTask(TrackController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() throws Exception {
        controller.validate();
    }
}
