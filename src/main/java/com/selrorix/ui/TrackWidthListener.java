package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

/**
 * Change listener for tracking changes in sequence track width that affect track length.
 * 
 * When the width changes, the length is set to the new width in ticks if it
 * matched the old width or would exceed the new one.
 */
public final class TrackWidthListener extends FlagChangeListener {

    /** The SequenceTrack that this listener monitors */
    public final SequenceTrack track;


    /**
     * Constructs a new TrackWidthListener with the specified track and flag.
     * 
     * @param track The SequenceTrack to monitor
     * @param invert Flag passed to the base listener
     */
    public TrackWidthListener(SequenceTrack track, boolean invert) {
        super(invert);
        this.track = track;
    }


    /**
     * Called when the track width changes and updates the track length if necessary.
     * 
     * @param observable The ObservableValue that changed
     * @param oldValue The previous width value
     * @param newValue The new width value
     */
    public void adjustLength(ObservableValue observable, Integer oldValue, Integer newValue) {
        int oldTicks = oldValue * 192;
        int newTicks = newValue * 192;
        if(oldTicks == (int) track.lengthProperty.get() || newTicks < (int) track.lengthProperty.get()) {
            track.lengthProperty.set(newTicks);
        }
    }


    /**
     * Delegates width changes to adjustLength.
     * 
     * @param observable The ObservableValue that changed
     * @param oldValue The previous width value
     * @param newValue The new width value
     */
    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        adjustLength(observable, (Integer) oldValue, (Integer) newValue);
    }
}
