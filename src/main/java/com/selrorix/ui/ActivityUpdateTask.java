/*
 * Task that, when the panel validates, updates the selected output's settings for the panel's
 * current index and then shows a confirmation naming that device.
 */
package com.selrorix.ui;

public final class ActivityUpdateTask extends RunnableTask
{
    public final ToolPanel panel;

    public ActivityUpdateTask(ToolPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void execute() throws Exception
    {
        // If validate(true) fails, nothing is updated and no notification appears.
        if (!panel.validate(true))
            return;
        ((StudioSettings) ((MidiOutput) panel.selected.getValue()).deviceRef.get()).updateActivity(panel.getIndex());
        panel.host.notifications.confirm(LcgRandom.decode(""), StatusText.decode("") +
            ((MidiOutput) panel.selected.getValue()).deviceName.get() + LcgRandom.decode(""), new ConfirmAction(this));
    }
}
