/*
 * Reports whether the track held in the window's status property has an active mode, and returns
 * false when that property holds nothing; as a Callable it can be evaluated again each time the
 * flag is needed.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.SequencerTrack;
import com.selrorix.ui.TrackState;

import java.util.concurrent.Callable;

final class ItemFlagCallable
implements Callable {
    final SelectionModel2 model;
    final MainWindow window;

    @Override
    public Boolean call()
    throws Exception {
        if (this.window.statusProperty.get() == null) {
            return false;
        }
        return ((TrackState)((SequencerTrack)this.window.statusProperty.get()).mode.get()).active;
    }

    ItemFlagCallable(SelectionModel2 model, MainWindow window) {
        this.model = model;
        this.window = window;
    }
}
