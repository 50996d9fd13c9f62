/*
 * Table cell value factory that shows the midiDeviceProp property of each MidiOutput row.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class ValueCellValueFactory implements Callback {
   public final ChannelSettings settings;

   @Override
   public Object call(Object features) {
      return this.midiDeviceValue((TableColumn.CellDataFeatures)features);
   }

   public ValueCellValueFactory(ChannelSettings settings) {
      this.settings = settings;
   }

   public ObservableValue midiDeviceValue(TableColumn.CellDataFeatures features) {
      // Returning the property itself lets the cell follow later changes to the device; the row
      // item must be a MidiOutput or the cast fails.
      return ((MidiOutput)features.getValue()).midiDeviceProp;
   }
}
