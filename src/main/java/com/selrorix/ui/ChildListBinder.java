/*
 * Saves and loads a track's child list by handing both directions to that list, under a fixed XML
 * name.
 */
package com.selrorix.ui;

import org.jdom2.Element;

// Saves and loads the tracks a group track holds.
public final class ChildListBinder implements XmlSerializable2 {
    public final SequencerTrack track;

    public ChildListBinder(SequencerTrack track) {
        this.track = track;
    }

    @Override
    public String xmlName() {
        return PathSeparators.decode("");
    }

    @Override
    public Element createElement(String name) {
        // The element is built by the child list, not here.
        return this.track.childList.createElement(name);
    }

    @Override
    public void loadFromElement(Element element) {
        this.track.childList.loadFromElement(element);
    }
}
