/*
 * apply expects a true Element array and reads only its first element. The device is looked up by
 * name among the items of the host's file browser, and the first StudioSettings with that name
 * wins. With no match, no browser or no saved name, a fresh StudioSettings is made for the host
 * and given the saved name when there is one.
 */
package com.selrorix.ui;

import org.jdom2.Element;

// Rebuilds a MIDI output of the device list from its element, with the device description of the saved name.
public final class AttributeFieldParser extends FunctionBase {
    public final PageListModel model;

    public AttributeFieldParser(PageListModel model) {
        this.model = model;
    }

    @Override
    public Object apply(Object[] elements) {
        return this.create((Element[]) elements);
    }

    public MidiOutput create(Element... elements) {
        String name = elements[0].getAttributeValue(AttributeNames.DEVICE);
        StudioSettings device = null;
        if (name != null && model.host.fileBrowser != null) {
            for (Object item : model.host.fileBrowser.items) {
                if (item instanceof StudioSettings && name.equals(((StudioSettings) item).name)) {
                    device = (StudioSettings) item;
                    break;
                }
            }
        }
        if (device == null) {
            device = new StudioSettings(model.host);
            if (name != null) {
                device.name = name;
            }
        }
        return new MidiOutput(model.host, device, elements[0]);
    }
}
