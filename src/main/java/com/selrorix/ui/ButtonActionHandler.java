/*
 * On each button action, records into the view context's undo history the value that
 * EventMap.bindRefresh builds from the header's events and a StopPlaybackTask tied to this
 * handler.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public final class ButtonActionHandler implements EventHandler {
    public final BorderPaneView view;

    public ButtonActionHandler(final BorderPaneView view) {
        this.view = view;
    }

    @Override
    public void handle(final Event event) {
        this.onAction((ActionEvent)event);
    }

    public void onAction(final ActionEvent actionEvent) {
        this.view.context.undoHistory.record(EventMap.bindRefresh(this.view.header.getEvents(), new StopPlaybackTask(this)));
    }
}
