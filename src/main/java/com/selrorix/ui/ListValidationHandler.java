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
            refresher.toolPanel.view.messages.showError(message, "");
        }
        if (refresher.toolPanel.values != null && !((ObservableList) refresher.toolPanel.values.getValue()).isEmpty()) {
            refresher.toolPanel.refresh((List) refresher.toolPanel.values.getValue());
        }
    }

    public final DeviceListRefresher refresher;
}
