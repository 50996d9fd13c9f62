/*
 * Click handler bound to one map entry. It passes the entry's file list to the panel's selected
 * MIDI output for import, together with the multi-select flag and an error reporter tied to this
 * handler.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ListEntryClickHandler implements EventHandler {
  public final ToolPanel panel;
  public final Map.Entry entry;
  public final boolean multiSelect;

  public void onClick(MouseEvent event) {
    ((MidiOutput) panel.selected.getValue()).importFiles((List) entry.getValue(), panel, multiSelect,
        new ErrorReporter(this));
  }

  @Override
  public void handle(Event event) {
    this.onClick((MouseEvent) event);
  }

  public ListEntryClickHandler(ToolPanel panel, Map.Entry entry, boolean multiSelect) {
    this.panel = panel;
    this.entry = entry;
    this.multiSelect = multiSelect;
  }
}
