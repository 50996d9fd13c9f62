/*
 * Toggles a context menu on each mouse event: it opens the menu beside the anchor node, or hides
 * it if it is already showing.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class MenuToggleHandler2 implements EventHandler
{

    public void handle(Event event)
    {
        toggle((MouseEvent)event);
    }

    public void toggle(MouseEvent event)
    {
        // The showing state is read at event time, so a second click closes the menu that the
        // first click opened.
        if(!menu.isShowing())
        {
            // The side places the menu relative to the node's bounds, for example Side.BOTTOM
            // below it, with no extra offset.
            menu.show(node, side, 0.0D, 0.0D);
        } else
        {
            menu.hide();
        }
    }

    public MenuToggleHandler2(ContextMenuBuilder contextmenubuilder, ContextMenu contextmenu, Node node1, Side side1)
    {
        owner = contextmenubuilder;
        menu = contextmenu;
        node = node1;
        side = side1;
    }

    public final ContextMenuBuilder owner;
    public final ContextMenu menu;
    public final Node node;
    public final Side side;
}
