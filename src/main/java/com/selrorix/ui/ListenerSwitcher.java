/*
 * A change listener that moves an item view's renderer between tracks: when the observed
 * AudioFileTrack changes, the renderer is reset, detached from the old track's tracker and
 * attached to the new one's.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class ListenerSwitcher implements ChangeListener<AudioFileTrack> {
    public final ProjectItemView2 itemView;
    public final ProcessingHandler handler;

    @Override
    public void changed(ObservableValue observable, AudioFileTrack oldValue, AudioFileTrack newValue) {
        onTrackChanged(observable, oldValue, newValue);
    }

    public void onTrackChanged(ObservableValue observable, AudioFileTrack oldValue, AudioFileTrack newValue) {
        // The reset runs before the swap and also runs when either value is null.
        itemView.renderer.reset();
        // Null values are skipped, so a first assignment only attaches and a clear to null only
        // detaches.
        if (oldValue != null) oldValue.tracker.detach(itemView.renderer);
        if (newValue != null) newValue.tracker.attach(itemView.renderer);
    }

    public ListenerSwitcher(ProcessingHandler handler, ProjectItemView2 self) {
        this.handler = handler;
        this.itemView = self;
    }

}
