package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class SelectionSyncListener extends FlagChangeListener {
    public final PanelBinding binding;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if (binding.getSelectionModel().getSelectedItem() != newValue) {
            binding.getSelectionModel().select(newValue);
        }
    }

    public SelectionSyncListener(PanelBinding binding, boolean selectFirst) {
        super(selectFirst);
        this.binding = binding;
    }
}
