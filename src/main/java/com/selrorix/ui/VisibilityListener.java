/*
 * Change listener that copies a Boolean observable onto a node's visible and managed flags, so the
 * node leaves the layout while the value is false.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class VisibilityListener extends FlagChangeListener {
    public final ContextMenuHolder holder;
    public final SettingsPanel owner;

    public VisibilityListener(final ContextMenuHolder holder, final boolean isWorkspacePanel, final SettingsPanel owner) {
        super(isWorkspacePanel);
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void changed(final ObservableValue observableValue, final Object o, final Object o2) {
        this.applyVisibility(observableValue, (Boolean) o, (Boolean) o2);
    }

    public void applyVisibility(final ObservableValue observableValue, final Boolean old, final Boolean visible) {
        // managed is set along with visible so a hidden node frees its space; a null new value
        // fails when it is unboxed for these calls.
        this.holder.node.setManaged(visible);
        this.holder.node.setVisible(visible);
    }
}
