package com.selrorix.ui;

import java.io.File;

// The folder chosen in one of the pane's file dialogs is loaded into the tool window.
public final class RootSelectionListener implements ValueSetter {
    public final TreeSelectionPane pane;

    public RootSelectionListener(TreeSelectionPane pane) {
        this.pane = pane;
    }

    @Override
    public void set(Object value) {
        // The value must be a File or null; any other type throws ClassCastException.
        pane.window.load((File) value);
    }
}
