/*
 * Table cell value factory that shows the mainPort property of each MidiOutput row.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class NameCellValueFactory implements Callback {
   public final ChannelSettings settings;

   public ObservableValue mainPortValue(TableColumn.CellDataFeatures features) {
      // Returning the property itself rather than its current value lets the table cell follow
      // later changes to the port. The row item must be a MidiOutput or the cast fails.
      return ((MidiOutput)features.getValue()).mainPort;
   }

   public NameCellValueFactory(ChannelSettings settings) {
      this.settings = settings;
   }

   @Override
   public Object call(Object features) {
      return this.mainPortValue((TableColumn.CellDataFeatures)features);
   }
}
