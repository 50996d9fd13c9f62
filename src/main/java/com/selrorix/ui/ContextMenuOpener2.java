/*
 * Opens a context menu anchored below a pane when it receives a mouse event; the event's own
 * position is not read.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class ContextMenuOpener2
    implements EventHandler
{

  public void handle(Event event)
  {
    show((MouseEvent)event);
  }

  // Opens the menu just below the pane's bottom-left corner.
  public void show(MouseEvent event)
  {
    // The pane's local point (0, height) is converted to screen coordinates, so a 40-pixel-tall
    // pane whose corner is at screen (100, 200) opens the menu at (100, 240).
    menu.show(pane, pane.localToScreen(0, pane.getHeight()).getX(), pane.localToScreen(0, pane.getHeight()).getY());
  }

  public ContextMenuOpener2(LabelHolder labelholder, ContextMenu contextmenu, Pane pane1)
  {
    owner = labelholder;
    menu = contextmenu;
    pane = pane1;
  }

  public final LabelHolder owner;
  public final ContextMenu menu;
  public final Pane pane;
}
