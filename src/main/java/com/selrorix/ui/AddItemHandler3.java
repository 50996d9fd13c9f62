/*
 * Mouse handler that, given a non-null event, appends its fixed item to the owner's item list and
 * then refreshes the owner's values from the stored description and key. The refresh runs even
 * when the event is null and the add is skipped.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class AddItemHandler3 implements EventHandler {
   public final String description;
   public final HandlerHolder item;
   public final String key;
   public final HoverValueBinder owner;

   public void addItem(MouseEvent e) {
      if (e != null) {
         this.owner.items.add(this.item);
      }

      HoverValueBinder.updateValues(this.owner, this.description, this.key);
   }

   public AddItemHandler3(HoverValueBinder owner, HandlerHolder item, String description, String key) {
      this.owner = owner;
      this.item = item;
      this.description = description;
      this.key = key;
   }

   @Override
   public void handle(Event event) {
      this.addItem((MouseEvent)event);
   }
}
