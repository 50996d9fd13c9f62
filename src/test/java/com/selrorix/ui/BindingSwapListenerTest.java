/*
 * Checks that BindingSwapListener stops syncing from the previously selected property when the
 * selection changes.
 */
package com.selrorix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.beans.property.SimpleObjectProperty;

import org.junit.jupiter.api.Test;

class BindingSwapListenerTest {

    @Test
    void theGroupSwitchedAwayFromNoLongerWritesIntoTheView() {
        SimpleObjectProperty<Object> first = new SimpleObjectProperty<>("first");
        SimpleObjectProperty<Object> second = new SimpleObjectProperty<>("second");
        SimpleObjectProperty<Object> selection = new SimpleObjectProperty<>();
        SimpleObjectProperty<Object> view = new SimpleObjectProperty<>();
        // The identity function maps each selected object to the property to follow, so the
        // selected property itself is what the view mirrors.
        selection.addListener(new BindingSwapListener(group -> group, new PropertySyncListener(view)));

        selection.set(first);
        selection.set(second);
        // Only the old group changes after the switch; if its link were still active, the view
        // would hold "stale" rather than "second".
        first.set("stale");

        assertEquals("second", view.get());
    }
}
