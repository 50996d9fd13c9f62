/*
 * Passes each context-menu event it receives to the mouse handler of the skin given at
 * construction, and looks that handler up again on every event.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ContextMenuEvent;

public final class ContextMenuForwarder
    implements EventHandler
{

  public void handle(Event event)
  {
    // The cast throws ClassCastException if this handler is registered for events other than
    // ContextMenuEvent.
    forward((ContextMenuEvent)event);
  }

  public ContextMenuForwarder(AbstractControlSkin abstractcontrolskin)
  {
    skin = abstractcontrolskin;
  }

  public void forward(ContextMenuEvent contextmenuevent)
  {
    AbstractControlSkin.getMouseHandler(skin).onContextMenu(contextmenuevent);
  }

  public final AbstractControlSkin skin;
}
