/*
 * Device model whose build method always returns null, so it yields no viewable module.
 */
package com.selrorix.ui;

public final class UnconnectedDevice extends DeviceModel {

    public UnconnectedDevice(ClipKind a, String a1, String a2) {
        super(a, a1, a2);
    }

    @Override
    public ViewableModule build(Playback a) {
        return null;
    }
}
