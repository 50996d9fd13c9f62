/*
 * Status callback that shows a failure's message as an error; on success it still shows an
 * error-style notice when ToolPanel's static item list is non-empty.
 */
package com.selrorix.ui;

public final class GroupValidationHandler implements StatusListener {

    public GroupValidationHandler(ValidationHost a) {
        owner = a;
    }

    @Override
    public void onStatus(boolean success, String message) {
        if (!success) {
            owner.pane.host.messages.showError(message, "");
            return;
        }
        if (!ToolPanel.items.isEmpty()) {
            owner.pane.host.messages.showError(SyncedValueMap.text(""), "");
        }
    }

    public final ValidationHost owner;
}
