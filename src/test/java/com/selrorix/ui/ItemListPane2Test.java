/*
 * Checks that a group track added to the document puts its child list and default track into the
 * current panel once each.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import ru.es.SelrorixStudio.MainWindow;
import ru.es.SelrorixStudio.PlaybackTest;

// The track list a group track holds
class ItemListPane2Test {

    // the session plays each track of a group once
    @Test
    void aGroupsTracksAreListedOnceInTheSession() throws Exception {
        MainWindow window = PlaybackTest.session();
        FxThread.run(() -> {
            // A fresh ProjectView is set up first, so the panel is built before the group is
            // added.
            window.projectView = new ProjectView(window);
            SequencerTrack group = new SequencerTrack(null, window.documentModel, false, false, TrackState.GROUP);
            // Adding the group to the document's items is the only step taken, so the panel must
            // react to that list change.
            window.documentModel.items.add(group);
            // Collections.frequency counts equal entries, so a duplicate registration of the child
            // list or its default track would fail these assertions.
            assertEquals(1, Collections.frequency(window.currentPanel.entries, group.childList));
            assertEquals(1, Collections.frequency(window.currentPanel.tracks, group.childList.defaultTrack));
        });
    }
}
