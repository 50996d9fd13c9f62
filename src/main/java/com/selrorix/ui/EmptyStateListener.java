/*
 * Keeps a container's enabled flag in step with its children: on each invalidation, enabled
 * becomes false when the container's child list is empty and true otherwise.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

/**
 * Инвалидатор состояния
 */
public final class EmptyStateListener implements InvalidationListener {

    public final ChildContainerNode model;

    public EmptyStateListener(ChildContainerNode model) {
        this.model = model;
    }

    @Override
    public void invalidated(Observable obs) {

        if (ChildContainerNode.childList(model).isEmpty()) {
            this.model.enabled.set(Boolean.valueOf(false));
        } else {
            this.model.enabled.set(Boolean.valueOf(true));
        }
    }
}
