/*
 * Follows the MIDI output selected in a tool panel. On each change it moves two listeners and the
 * panel's receiver registration from the old output to the new one. When nothing is selected, it
 * resets both labels to looked-up texts.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import ru.dalravik.StringUnmasker;

public final class SelectionChangeListener implements ChangeListener {
  public final FlagChangeListener removeListener;
  public final ToolPanel owner;
  public final StyledLabel titleLabel;
  public final FlagChangeListener addListener;
  public final StyledLabel detailLabel;

  public SelectionChangeListener(ToolPanel owner, FlagChangeListener removeListener,
      FlagChangeListener addListener, StyledLabel titleLabel, StyledLabel detailLabel) {
    this.owner = owner;
    this.removeListener = removeListener;
    this.addListener = addListener;
    this.titleLabel = titleLabel;
    this.detailLabel = detailLabel;
  }

  public void update(ObservableValue src, MidiOutput oldValue,
      MidiOutput newValue) {
    // Detaching from the old output first stops its events from reaching the panel after the
    // switch.
    if (oldValue != null) {
      oldValue.mainPort.removeListener(this.removeListener);
      oldValue.midiDeviceProp.removeListener(this.addListener);
      oldValue.receivers.remove(this.owner);
    }

    if (newValue != null) {
      newValue.mainPort.addListener(this.removeListener);
      newValue.midiDeviceProp.addListener(this.addListener);
      newValue.receivers.add(this.owner);
    } else {
      this.titleLabel.setText(StringUnmasker.get(""));
      this.detailLabel.setText(LineConnection.get(""));
    }

  }

  @Override
  public void changed(ObservableValue src, Object oldValue, Object newValue) {
    this.update(src, (MidiOutput) oldValue, (MidiOutput) newValue);
  }
}
