/*
 * XML adapter for a track's active device slot. Loading asks the presets to create an instrument
 * panel from the element and stores it in the slot. Saving delegates to the slot's current holder,
 * or writes an empty element when the slot is empty.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class DeviceElementHandler implements XmlSerializable2 {

    public DeviceElementHandler(AudioTrack a, SequencerTrack sequencerTrack) {
        context = a;
        track = sequencerTrack;
    }

    @Override
    public void loadFromElement(Element a) {
        if (hasDeviceClass(a)) {
            context.activeSlot.set(track.context.presets.createPanel(a, context, ClipKind.INSTRUMENT));
        }
    }

    public boolean hasDeviceClass(Element a) {
        // null check on the scheduler
        track.context.presets.getClass();
        // An element without a DeviceClass attribute leaves the slot unchanged.
        return a.getAttribute("DeviceClass") != null;
    }

    @Override
    public String xmlName() {
        return UiHelpers.text("");
    }

    @Override
    public Element createElement(String a) {
        // An empty slot yields an element with only the given name; loading that element back
        // finds no DeviceClass and skips it.
        if (context.activeSlot.getValue() == null) {
            return new Element(a);
        }
        return ((DeviceMiniPanelHolder) context.activeSlot.getValue()).createElement(a);
    }

    public final AudioTrack context;
    public final SequencerTrack track;
}
