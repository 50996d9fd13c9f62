package com.selrorix.ui;

public final class ListAction extends RunnableTask {
    public final ToolPanel panel;

    public ListAction(ToolPanel panel) {
        this.panel = panel;
    }

    // Lists the values recorded on the track; a chosen entry is written to the device.
    @Override
    public void execute() throws Exception {
        // When validation fails, nothing is shown.
        if (!panel.validate(true)) {
            return;
        }
        // The history is read from the session's automation map.
        ToolPanel.showHistoryOf(panel, panel.owner.session.automationMap, false);
    }
}
