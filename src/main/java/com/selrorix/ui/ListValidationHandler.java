/*
 * Status callback that shows a failed status's message as an error. Whatever the status, it also
 * records history for the tool panel's editing list when that list exists and is non-empty.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.collections.ObservableList;

public final class ListValidationHandler implements StatusListener {

    public ListValidationHandler(DeviceListRefresher a) {
        refresher = a;
    }

    @Override
    public void onStatus(boolean success, String message) {
        if (!success) {
            refresher.toolPanel.host.messages.showError(message, "");
        }
        // There is no early return, so history is recorded after a failure as well.
        if (refresher.toolPanel.editing != null && !((ObservableList) refresher.toolPanel.editing.getValue()).isEmpty()) {
            refresher.toolPanel.recordHistory((List) refresher.toolPanel.editing.getValue());
        }
    }

    public final DeviceListRefresher refresher;
}
