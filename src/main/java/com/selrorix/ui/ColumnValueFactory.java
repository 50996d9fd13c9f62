/*
 * Shows each table row's device name: call hands the cell features to cellValue, which casts the
 * row value to MidiOutput and returns its deviceName observable, so the column cell follows
 * changes to that property.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public final class ColumnValueFactory implements Callback<TableColumn.CellDataFeatures<MidiOutput, String>, ObservableValue<String>> {
    /**
     * Kept from the constructor; neither method reads it.
     */
    public final ChannelSettings channelSettings;

    public ObservableValue<String> cellValue(TableColumn.CellDataFeatures<MidiOutput, String> cell) { return ((MidiOutput)cell.getValue()).deviceName; }

  @Override
  public ObservableValue<String> call(TableColumn.CellDataFeatures<MidiOutput, String> data) {
    return cellValue(data);
  }

  public ColumnValueFactory(ChannelSettings settings)
    {
      channelSettings = settings;
    }
}
