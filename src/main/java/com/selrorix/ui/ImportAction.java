/*
 * Paste for a tool panel: clipboard text is parsed into MIDI commands, which are recorded as a
 * snapshot of the panel.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.input.Clipboard;

public final class ImportAction extends RunnableTask {
    public final ToolPanel panel;

    public ImportAction(ToolPanel panel) {
        this.panel = panel;
    }

    // Reads a snapshot written as text from the clipboard and keeps it.
    @Override
    public void execute() throws Exception {
        String text = Clipboard.getSystemClipboard().getString();
        // With no text on the clipboard, a message is shown and nothing is recorded.
        if (text == null) {
            panel.host.notifications.showMessage(TextPool.text(""), "");
            return;
        }
        List commands = MidiCommand.parseList(text);
        // Text that yields no commands is reported the same way.
        if (commands.isEmpty()) {
            panel.host.notifications.showMessage(TextPool.text(""), "");
            return;
        }
        ToolPanel.recordSnapshotOf(panel, commands);
    }
}
