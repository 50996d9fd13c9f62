package com.selrorix.ui;

import java.io.File;

public final class FileOpenCallback extends RunnableTask {
    public final OpenFileHandler3 handler;
    public final File file;
    public final FileNode node;

    public FileOpenCallback(OpenFileHandler3 handler, File file, FileNode node) {
        this.handler = handler;
        this.file = file;
        this.node = node;
    }

    // hands the confirmed file to the dialog's listener, which loads it
    @Override
    public void execute() throws Exception {
        // Setting this property is what notifies the dialog's listener.
        handler.dialog.fileList.settings.set(node);
    }
}
