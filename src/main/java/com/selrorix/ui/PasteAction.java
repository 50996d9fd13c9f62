package com.selrorix.ui;

import java.io.File;

import javafx.scene.input.Clipboard;

public final class PasteAction extends RunnableTask {
    public final ClipEditMouseHandler handler;

    public PasteAction(ClipEditMouseHandler handler) {
        this.handler = handler;
    }

    // Imports the files on the clipboard into the track where the menu was opened, as a drop does.
    @Override
    public void execute() throws Exception {
        Clipboard clipboard = Clipboard.getSystemClipboard();
        if (!clipboard.hasFiles()) {
            return;
        }
        TrackPane pane = handler.attacher.state;
        double start = pane.viewport.getMin().doubleValue();
        double end = pane.viewport.getMax().doubleValue();
        // Maps the menu's x position to a tick in the visible range. Example: a viewport of 0 to
        // 1000, width 500 and x 250 gives tick 500.
        int position = (int) (start + handler.mouseX / pane.getWidth() * (end - start));
        for (File file : clipboard.getFiles()) {
            // Every file is imported at the same position, in list order.
            new FileImportTask(pane.studio.viewContext, file, handler.attacher.track, position).run();
        }
    }
}
