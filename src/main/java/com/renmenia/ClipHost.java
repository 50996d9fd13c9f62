/*
 * Action handler that, on each action event, builds a ClearPendingClipTask for this host and runs
 * it within the same call.
 */
package com.renmenia;

import com.selrorix.ui.BorderPaneView;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class ClipHost implements EventHandler<ActionEvent> {
    public final BorderPaneView owner;

    public ClipHost(BorderPaneView owner) {
        this.owner = owner;
    }

    @Override
    public void handle(ActionEvent event) {
        new ClearPendingClipTask(this).run();
    }
}
