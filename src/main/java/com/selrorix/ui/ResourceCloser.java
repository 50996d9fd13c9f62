/*
 * A RunnableTask that, when executed, closes the stage of the FileBrowserDialog it was built with.
 */
package com.selrorix.ui;

public final class ResourceCloser extends RunnableTask {
    public final FileBrowserDialog dialog;
    public final FileChooserDialog stream;

    public ResourceCloser(final FileBrowserDialog browser, final FileChooserDialog stream) {
        this.dialog = browser;
        this.stream = stream;
    }

    @Override
    public void execute() throws Exception {
        this.dialog.stage.close();
    }
}
