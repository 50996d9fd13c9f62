/*
 * Shows the pane of the newly selected item in a VBox, replacing whatever the box held before.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

public final class VBoxContentUpdater extends FlagChangeListener {
    public final TrackMixer mixer;
    public final VBox container;

    public VBoxContentUpdater(final TrackMixer mixer, final boolean initial, final VBox container) {
        super(initial);
        this.mixer = mixer;
        this.container = container;
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Clearing first keeps at most one pane in the box, and a null selection leaves the box
        // empty.
        this.container.getChildren().clear();
        if (newValue != null) {
            this.container.getChildren().add(((ProjectItemView) newValue).holder.getOrCreatePane());
        }
    }
}
