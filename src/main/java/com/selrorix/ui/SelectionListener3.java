/*
 * Keeps a changes listener attached to the song of whichever audio track is selected, moving it
 * from the old track's song to the new one on each change.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

public final class SelectionListener3 extends FlagChangeListener<AudioTrack> {
    public final ChannelSelector owner;
    public final InvalidationListener listener;

    public SelectionListener3(ChannelSelector owner, boolean silent, InvalidationListener changesListener) {
        super(silent);

        this.owner = owner;
        listener = changesListener;
    }

    public void update(final ObservableValue<? extends AudioTrack> observableValue, AudioTrack oldTrack, AudioTrack newTrack) {
        final AudioTrack previousTrack = oldTrack;
        final AudioTrack currentTrack = newTrack;

        // The listener is notified before it is moved and gets null instead of an observable, so
        // it cannot rely on that argument.
        listener.invalidated(null);

        // A null old or new track means that side has no song, so nothing is detached or attached
        // there.
        if (previousTrack != null) {
            previousTrack.session.song.changes.removeListener(listener);
        }

        if (currentTrack != null) {
            currentTrack.session.song.changes.addListener(listener);
        }
    }

    @Override
    public final void changed(final ObservableValue<? extends AudioTrack> observableValue, final AudioTrack oldValue, final AudioTrack newValue) {
        update(observableValue, oldValue, newValue);
    }
}
