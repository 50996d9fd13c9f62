package com.selrorix.ui;

public abstract class MidiDeviceBase {
}
