package com.selrorix.ui;

import java.util.List;

public final class SaveAsAction extends RunnableTask {
    public final ToolPanel panel;

    public SaveAsAction(ToolPanel panel) {
        this.panel = panel;
    }

    // Keeps the values last recorded on the track as a snapshot of the device.
    @Override
    public void execute() throws Exception {
        // Validates with false, where the device read passes true; a failed check records nothing.
        if (!panel.validate(false)) {
            return;
        }
        List latest = panel.latestHistory();
        // With no history on the track, no snapshot is recorded.
        if (latest == null) {
            return;
        }
        ToolPanel.recordSnapshotOf(panel, latest);
    }
}
