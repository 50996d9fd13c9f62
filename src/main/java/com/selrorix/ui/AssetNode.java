/*
 * Tree value that wraps a DeviceModel and is labelled with its getName2 result.
 */
package com.selrorix.ui;

public final class AssetNode extends TextValue {
    public final DeviceModel device;

    public AssetNode(DeviceModel device) {
        super(device.getName2());
        this.device = device;
    }
}
