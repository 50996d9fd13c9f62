package com.selrorix.ui;

import com.jsyn.devices.AudioDeviceManager;

// Stand-in for the native output device that the engine puts into JSyn's slot: no sound card is opened here.
public final class NativeEngine implements AudioDeviceManager {
}
