/*
 * On any invalidation, rebuilds the bottom windows panel from the currently selected track: the
 * panel is emptied, then the audio editor pane is added back only when the track's first item is a
 * ProjectItemView2.
 */
package ru.es.SelrorixStudio.fxml;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.OfflineRenderTask;
import com.selrorix.ui.ProjectItemView2;
import com.selrorix.ui.SequencerTrack;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;

final class BottomPanelRefresher implements InvalidationListener {
    final DocumentBinder binder;

    BottomPanelRefresher(DocumentBinder binder) {
        this.binder = binder;
    }

    public void invalidated(Observable observable) {
        AppLog.logError(OfflineRenderTask.decode(""));
        SequencerTrack targetTrack = this.binder.target.getSelectedTrack();
        // Clearing first means a track whose items are empty or of another kind leaves the panel
        // blank.
        this.binder.owner.controller.bottomWindowsPanel.getChildren().clear();
        // isEmpty is tested before get(0), so an empty item list does not throw.
        if(!targetTrack.items.isEmpty()  && targetTrack.items.get(0) instanceof ProjectItemView2) {
            this.binder.owner.controller.bottomWindowsPanel.getChildren().add(this.binder.owner.audioEditorPane);
        }
    }
}
