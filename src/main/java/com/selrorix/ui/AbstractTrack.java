package com.selrorix.ui;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

public abstract class AbstractTrack extends XmlBinder {

    public abstract DeviceInfo getBusInfo();

    public abstract void detach(AudioNode node);

    public abstract void sendNote(MidiNoteEvent note, AudioNode target);

    public abstract void setParameter(ParameterControl parameter, float value, boolean notify, boolean trace, boolean manual);

    public abstract void clearBindings(AudioNode target);

    public abstract String getName();

    public abstract String getDescription();

    public abstract ChannelItem getChannelItem();

    public abstract ObjectRegistry getRegistry();

    public void addStateNode(XmlSerializable2 node) {
        addChild(node);
    }

    public void restoreState(Element state) {
        readXml(state);
    }
}
