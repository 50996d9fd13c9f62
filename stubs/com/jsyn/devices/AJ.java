// Stand-in for JSyn's device registry (not served by a registry): two device slots, as the callers read and assign them.
// No sound card is opened here; a slot holds whatever device the program puts into it.
package com.jsyn.devices;

public final class AJ {
    private static final AJ INSTANCE = new AJ();

    public final Slot K = new Slot();
    public final Slot anyValidIdentifierName = new Slot();

    public static AJ anyValidIdentifierName() {
        return INSTANCE;
    }

    public static final class Slot {
        public AudioDeviceManager anyValidIdentifierName;
    }
}
