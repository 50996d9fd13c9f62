/*
 * Mouse event handler that hides a given context menu whenever it fires, ignoring the event's
 * details.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuHider implements EventHandler
{
    public final ContextMenu menu;

   @Override
   public void handle(Event event) {
        // Because of this cast, a non-mouse event delivered here throws ClassCastException.
        this.hide((MouseEvent)event);
    }

    public ContextMenuHider(ContextMenu menu)
    {
        this.menu = menu;
    }

    public void hide(MouseEvent event)
    {
        this.menu.hide();
    }
}
