/*
 * Turns MIDI outputs into display text for a JavaFX control. A device shows its deviceName value
 * and null shows a fixed label, while parsing text back always yields null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NodeStringConverter2 extends StringConverter {
  public final ToolPanel panel;

  public NodeStringConverter2(ToolPanel panel) {
    this.panel = panel;
  }

  public Object fromString(String string) {
    return parse(string);
  }

  public MidiOutput parse(String string) {
    return null;
  }

  @Override
  public String toString(Object node) {
    return format((MidiOutput)node);
  }

  public String format(MidiOutput device) {
    if (device == null) {
      return NumberHolder.label("");
    }
    return (String)device.deviceName.get();
  }
}
