package com.selrorix.ui;

import com.jsyn.devices.AudioDeviceManager;

public final class NativeEngine implements AudioDeviceManager {
}
