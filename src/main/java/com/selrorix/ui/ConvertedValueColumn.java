/*
 * Table column whose cells show a device-list control bound to the cell's original property,
 * listing the MIDI input devices held by the channel's host.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.layout.Region;
import javafx.util.Callback;

import javax.sound.midi.MidiDevice;

public final class ConvertedValueColumn extends FactoryTableColumn {
  public final ChannelSettings channel;

  @Override
  public Region buildGraphic(TableCell context, Object item, ObservableValue originalProperty)
  {
    // A new control is built on every graphic request, and the property is cast to Property, so
    // the column's value callback has to supply a writable property.
    ConvertedPropertyControl control = new DeviceListControl((Property)originalProperty, channel.host.midiInputs.inputDevices);
    control.setStyle(SortUtil.decode(""));
    return control;
  }

  public ConvertedValueColumn(ChannelSettings channel, String label, Callback prop)
  {
    super(label, prop);
    this.channel = channel;
  }
}
