/*
 * Device parameter holding a ClipKind that is saved as the enum ordinal and restored by indexing
 * ClipKind.values().
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractParameterItem;

public final class EnumChoiceProperty extends AbstractParameterItem {
    public final DeviceModel device;

    public EnumChoiceProperty(final DeviceModel device, final ClipKind o, final String label) {
        super(device, o, label);
        this.device = device;
    }

    @Override
    public void setFromText(final String s) {
        // Round trip: a kind with ordinal 2 is saved as "2" and restored as values()[2]; text that
        // is not a number or is out of range throws.
        this.device.deviceTypeProperty.set(ClipKind.values()[Integer.parseInt(s)]);
    }

    @Override
    public String toString() {
        return "" + ((ClipKind) this.get()).ordinal();
    }
}
