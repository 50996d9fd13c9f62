/*
 * Converts MIDI devices to display text through a JavaFX StringConverter. A device shows as the
 * name from its device info, and null shows as an empty string. Text never maps back to a device,
 * since parseDevice returns null for any name.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import javax.sound.midi.MidiDevice;

public final class MidiDeviceConverter2 extends StringConverter
{
    private static MidiDeviceConverter2 instance;
    
    @Override
    public Object fromString(final String text) {
        return this.parseDevice(text);
    }
    
    private MidiDeviceConverter2() {
    }
    
    public MidiDevice parseDevice(final String name) {
        return null;
    }
    
    @Override
    public String toString(final Object object) {
        return this.format((MidiDevice)object);
    }
    
    public String format(final MidiDevice audioResourceBundle) {
        if (audioResourceBundle == null) {
            return "";
        }
        return audioResourceBundle.getDeviceInfo().getName();
    }
    
    /**
     * Creates the shared converter on the first call and returns that same instance afterwards.
     */
    public static MidiDeviceConverter2 getInstance() {
        if (MidiDeviceConverter2.instance == null) {
            MidiDeviceConverter2.instance = new MidiDeviceConverter2();
        }
        return MidiDeviceConverter2.instance;
    }
}
