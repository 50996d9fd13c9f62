/*
 * Follows the currently selected track: when it changes, two listeners are moved from the old
 * track to the new one and the timeline is pointed at the new track. One listener reacts to the
 * track's current pattern through PageLabelUpdater, the other to its item list through
 * BottomPanelRefresher, and both are built with this binder as owner.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.FlagChangeListener;
import com.selrorix.ui.SequencerTrack;

import javafx.beans.InvalidationListener;
import javafx.beans.value.ObservableValue;

final class DocumentBinder extends FlagChangeListener {
	
	FlagChangeListener documentListener = new PageLabelUpdater(this, true);

	final MainWindow owner;
	final ru.es.SelrorixStudio.MainWindow target;
	InvalidationListener pageListener = new BottomPanelRefresher(this);
	
	DocumentBinder(MainWindow owner, boolean value, ru.es.SelrorixStudio.MainWindow target) {
        super(value);
        this.owner = owner;
        this.target = target;
    }

    /**
     * Old listeners are removed before new ones are added, so a track that is no longer current
     * stops driving the views; a null old or new track just skips that side.
     */
    public void onTrackChanged(ObservableValue observable, SequencerTrack oldTrack, SequencerTrack newTrack) {
        if (oldTrack != null)
            oldTrack.currentPattern.removeListener(this.documentListener);

        if (newTrack != null)
            newTrack.currentPattern.addListener(this.documentListener);
        this.target.timeline.track.set(newTrack);

        if (oldTrack != null)
            oldTrack.items.removeListener(this.pageListener);
        if (newTrack != null)
            newTrack.items.addListener(this.pageListener);
        // Runs the item listener once by hand so the bottom panel reflects the new track right
        // away, even before its items change.
        this.pageListener.invalidated(null);


    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        this.onTrackChanged(observable, (SequencerTrack)oldValue, (SequencerTrack)newValue);
    }

}
