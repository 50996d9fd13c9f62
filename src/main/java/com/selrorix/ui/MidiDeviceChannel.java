/*
 * MIDI device wrapper that reports the main window's output device list as its ports and the
 * window's info as its device info. It also keeps the view tabs controller given at construction.
 */
package com.selrorix.ui;

import java.util.List;

import javax.sound.midi.MidiDevice;

import ru.es.SelrorixStudio.MainWindow;

public final class MidiDeviceChannel extends MidiDeviceBase {
  public final MainWindow context;
  public final ViewTabsController viewTabs;

  @Override
  public List getPorts() {
    return this.context.midiManager.outputDevices;
  }

  @Override
  public DeviceInfo getDeviceInfo() {
    return this.context.info;
  }

  public MidiDeviceChannel(ViewTabsController viewTabs, MidiDevice midiOutput,
      String name, AbstractMidiReceiver receiver, MainWindow context) {
    super(midiOutput, name, receiver);
    this.viewTabs = viewTabs;
    this.context = context;
  }
}
