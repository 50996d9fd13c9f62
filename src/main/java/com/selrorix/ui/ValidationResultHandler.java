/*
 * Status callback that shows failures as errors and records a panel snapshot of the message list.
 * On failure the snapshot is recorded only for a non-empty list; on success it is always recorded
 * and followed by a notice containing the list size.
 */
package com.selrorix.ui;

import java.util.List;

public final class ValidationResultHandler implements StatusListener {

    public final ValidationForm owner;
    public final List messages;

    public ValidationResultHandler(ValidationForm a, List list) {
        owner = a;
        messages = list;
    }

    @Override
    public void onStatus(boolean success, String message) {
        if (!success) {
            owner.pane.panel.host.messages.showError(message, "");
            if (messages.size() > 0) {
                ToolPanel.recordSnapshotOf(owner.pane.panel, messages);
                return;
            }
        } else {
            ToolPanel.recordSnapshotOf(owner.pane.panel, messages);
            // The count is appended to a looked-up text; for example, three messages give that
            // text followed by 3.
            owner.pane.panel.host.messages.showError(Strings3.text(""), new StringBuilder(SlotBank.text("")).append(messages.size()).toString());
        }
    }
}
