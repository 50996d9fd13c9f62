// Stand-in for JSyn's audio device type (not served by a registry): the type of the device slots in AJ.
package com.jsyn.devices;

/**
 * Empty, unlike JSyn's interface.
 */
public interface AudioDeviceManager {
}
