/*
 * Raw function that builds a track item from a saved XML element through ElementFactory.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ItemFactory extends FunctionBase {
    public final SequencerTrack track;

    public ItemFactory(SequencerTrack track) {
        this.track = track;
    }

    public ItemBase create(Element... elements) {
        // Reads only elements[0], passing the track and false.
        return ElementFactory.create(elements[0], track, false);
    }

    @Override
    public Object apply(Object[] elements) {
        return this.create((Element[]) elements);
    }
}
