// Stand-in for JSyn's PortAudio device (not served by a registry): a device that opens no sound card.
package com.jsyn.devices.jportaudio;

import com.jsyn.devices.AudioDeviceManager;

public class JPortAudioDevice implements AudioDeviceManager {
}
