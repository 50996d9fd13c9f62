package com.selrorix.ui;

public final class OpenAction extends RunnableTask {
    public final ToolPanel panel;

    public OpenAction(ToolPanel panel) {
        this.panel = panel;
    }

    // Lists the stored snapshots; the chosen one is written to the device.
    @Override
    public void execute() throws Exception {
        // A panel that fails validation shows no history at all.
        if (!panel.validate(true)) {
            return;
        }
        ToolPanel.showHistoryOf(panel, panel.history, true);
    }
}
