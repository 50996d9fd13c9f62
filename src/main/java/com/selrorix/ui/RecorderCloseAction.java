/*
 * Task that closes the dialog held by the given LoginDialog when it is executed.
 */
package com.selrorix.ui;

public final class RecorderCloseAction extends RunnableTask {
    public final LoginDialog loginDialog;

    public RecorderCloseAction(final LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void execute() throws Exception {
        this.loginDialog.dialog.close();
    }
}
