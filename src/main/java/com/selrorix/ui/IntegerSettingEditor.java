/*
 * Object pool of ZoneEntry objects, each created with argument 1; reset leaves returned entries
 * unchanged.
 */
package com.selrorix.ui;

public final class IntegerSettingEditor extends ObjectPool {

    @Override
    public void reset(Object entry) {
        this.reset((ZoneEntry) entry);
    }

    public void reset(ZoneEntry entry) {
    }

    public IntegerSettingEditor(String n, boolean e, int mx, int mnf) {
        super(n, e, mx, mnf);
    }

    @Override
    public ZoneEntry createObject() {
        return new ZoneEntry(1);
    }
}
