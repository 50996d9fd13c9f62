package com.selrorix.ui;

public final class ActivityUpdateTask extends RunnableTask
{
    public final ToolPanel panel;

    public ActivityUpdateTask(ToolPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void run() throws Exception
    {
        if (!panel.checkReady(true))
            return;
        ((StudioSettings) ((MidiOutput) panel.outputProperty.getValue()).settings.get()).updateActivity(panel.getIndex());
        panel.host.notifier.show(LcgRandom.decode(""), StatusText.decode("") +
            ((MidiOutput) panel.outputProperty.getValue()).name.get() + LcgRandom.decode(""), new ConfirmAction(this));
    }
}
