/*
 * Supplies the device information that goes with a format.
 */
package com.selrorix.ui;

public interface FormatProvider {

	DeviceInfo getDeviceInfo();

}
