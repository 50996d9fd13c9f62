package com.selrorix.ui;

import java.util.List;

import javafx.collections.ObservableList;

public final class ListValidationHandler implements StatusListener {

    public ListValidationHandler(DeviceListRefresher a) {
        refresher = a;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (!success) {
            refresher.owner.view.messages.showError(message, "");
        }
        if (refresher.owner.values != null && !((ObservableList) refresher.owner.values.getValue()).isEmpty()) {
            refresher.owner.refresh((List) refresher.owner.values.getValue());
        }
    }

    public final DeviceListRefresher refresher;
}
