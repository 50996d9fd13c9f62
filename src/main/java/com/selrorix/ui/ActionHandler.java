/*
 * Forwards every JavaFX event it receives, of any type, to the stored tree entry by calling its
 * select method, and never reads the event itself.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;

public final class ActionHandler implements EventHandler {

    public final TreeEntry action;

    public final TabbedPane tabbedPane;

    public ActionHandler(TabbedPane tabbedPane, TreeEntry action){
        this.tabbedPane = tabbedPane;
        this.action = action;
    }

    @Override
    public void handle(Event event){
        action.select();
    }
}
