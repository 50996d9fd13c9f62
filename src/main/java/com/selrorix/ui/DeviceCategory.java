/*
 * Two device categories, STANDARD and PLUGIN.
 */
package com.selrorix.ui;

public enum DeviceCategory {
    STANDARD,
    PLUGIN
}
