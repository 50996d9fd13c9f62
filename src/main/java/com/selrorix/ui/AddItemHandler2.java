/*
 * On a mouse event, asks the user for a name, creates a StudioSettings titled with it, and
 * registers it in two host collections.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class AddItemHandler2 implements EventHandler {
   public final ChannelSettings settings;

   public AddItemHandler2(ChannelSettings settings) {
      this.settings = settings;
   }

   public void addItem(MouseEvent event) {
      String name = this.settings.host.dialogs.promptText(SettingsHub.label(""), NumberHolder.placeholder(""), DateTimeUtils.currentTimeString());
      StudioSettings item;
      (item = new StudioSettings(this.settings.host)).title.set(name);
      // The new item goes into zoom.list first. Then a MidiOutput wrapping it, built with a null
      // third argument, goes into projectLoader.items, so both collections refer to it.
      this.settings.host.zoom.list.add(item);
      this.settings.host.projectLoader.items.add(new MidiOutput(this.settings.host, item, null));
   }

   @Override
   public void handle(Event event) {
      this.addItem((MouseEvent)event);
   }
}
