package com.selrorix.ui;

// Opens the settings of the device the activity went to.
public final class ConfirmAction extends RunnableTask {
    public final ActivityUpdateTask task;

    public ConfirmAction(ActivityUpdateTask task) {
        this.task = task;
    }

    /**
     * Requires a selected MidiOutput whose device is a StudioSettings.
     */
    @Override
    public void execute() throws Exception {
        ((StudioSettings) ((MidiOutput) task.panel.selected.getValue()).deviceRef.get()).showDialog();
    }
}
