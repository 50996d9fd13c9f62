/*
 * Table column whose cells each show a device-list control, built over the cell's value property
 * and the host's list of MIDI output devices.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableCell;
import javafx.scene.layout.Region;
import javafx.util.Callback;

import javax.sound.midi.MidiDevice;

public final class ColorCellFactory extends FactoryTableColumn
{
    public final ChannelSettings settings;

    public ColorCellFactory( ChannelSettings settings, String value, Callback callback )
    {
        super( value, callback );
        this.settings = settings;
    }

    @Override
    public Region buildGraphic( TableCell cell, Object key,
            ObservableValue value )
    {
        // The cell's observable value must be a Property or the cast throws ClassCastException,
        // and a new control is built on every call.
        ConvertedPropertyControl html = new DeviceListControl( (Property) value,
                this.settings.host.midiManager.outputDevices );
        html.setStyle( PseudoClassBinder2.decode( "" ) );
        return html;
    }
}
