/*
 * Base for tracks that maps the Playback interface onto the track's own abstract methods. State
 * comes from getBusInfo, notes go to sendNote and control changes go to setParameter. The label
 * comes from getName and the tag name from getDescription. XML state is read through readXml and
 * built through addChild, both from XmlBinder.
 */
package com.selrorix.ui;

import org.jdom2.Element;

import ru.telledor.binding.XmlBinder;

public abstract class AbstractTrack extends XmlBinder implements Playback {

    public abstract DeviceInfo getBusInfo();

    public abstract void sendNote(MidiNoteEvent note, AudioNode target);

    public abstract void setParameter(ParameterControl parameter, float value, boolean notify, boolean trace, boolean manual);

    public abstract void clearBindings(AudioNode target);

    public abstract String getName();

    public abstract String getDescription();

    @Override
    public String getTagName() {
        return getDescription();
    }

    public abstract ChannelItem getChannelItem();

    @Override
    public DeviceInfo getState() {
        return getBusInfo();
    }

    @Override
    public void handleNote(MidiNoteEvent event, AudioNode node) {
        sendNote(event, node);
    }

    @Override
    public void applyControl(ParameterControl type, float value, boolean updateDiff, boolean addListener, boolean updateUI) {
        setParameter(type, value, updateDiff, addListener, updateUI);
    }

    @Override
    public void attach(AudioNode node) {
        // Attaching a node does nothing more than clear this track's bindings on that node.
        clearBindings(node);
    }

    @Override
    public String getLabel() {
        return getName();
    }

    public void addStateNode(XmlSerializable2 node) {
        addChild(node);
    }

    public void restoreState(Element state) {
        readXml(state);
    }
}
