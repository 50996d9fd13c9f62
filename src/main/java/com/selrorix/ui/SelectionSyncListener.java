package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class SelectionSyncListener extends FlagChangeListener {
    public final ModelChoiceBox binding;

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        if (binding.getSelectionModel().getSelectedItem() != newValue) {
            binding.getSelectionModel().select(newValue);
        }
    }

    public SelectionSyncListener(ModelChoiceBox binding, boolean selectFirst) {
        super(selectFirst);
        this.binding = binding;
    }
}
