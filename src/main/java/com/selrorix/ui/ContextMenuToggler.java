/*
 * Mouse handler that toggles a context menu between shown and hidden. It anchors the menu to the
 * owner node on the configured side, with zero offset.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class ContextMenuToggler
   implements EventHandler {
   public final ContextMenu menu;
   public final ContextMenuBuilder menuFactory;
   public final Node owner;
   public final Side side;

   /**
    * The event is ignored. Only whether the menu is showing decides the branch, so successive
    * clicks alternate between show and hide.
    */
   public void toggle(MouseEvent e) {
      if (!this.menu.isShowing()) {
         this.menu.show(this.owner, this.side, 0.0D, 0.0D);
      } else {
         this.menu.hide();
      }

   }

   @Override
   public void handle(Event event) {
      this.toggle((MouseEvent)event);
   }

   public ContextMenuToggler(ContextMenuBuilder menuFactory, ContextMenu menu, Node owner, Side side) {
      this.menuFactory = menuFactory;
      this.menu = menu;
      this.owner = owner;
      this.side = side;
   }
}
