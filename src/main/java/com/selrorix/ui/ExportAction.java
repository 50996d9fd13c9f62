/*
 * A task that copies the tool panel's latest entries to the system clipboard as one joined text,
 * or shows a message instead when the panel has none.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;

public final class ExportAction extends RunnableTask {
    public final ToolPanel panel;

    public ExportAction(ToolPanel panel) {
        this.panel = panel;
    }

    // Copies the latest snapshot of the device to the clipboard as text.
    @Override
    public void execute() throws Exception {
        List latest = panel.latestEntries();
        // Only null takes this path; an empty list is still joined and copied.
        if (latest == null) {
            panel.host.notifications.showMessage(TextStore.text(""), "");
            return;
        }
        ClipboardContent content = new ClipboardContent();
        content.putString(MidiCommand.joinMessages(latest));
        Clipboard.getSystemClipboard().setContent(content);
    }
}
