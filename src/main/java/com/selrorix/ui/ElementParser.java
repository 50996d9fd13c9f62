/*
 * Function adapter that turns the first JDOM Element argument into a ClipEntry bound to the stored
 * track.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class ElementParser extends FunctionBase {
    public final SequencerTrack track;

    public ClipEntry parse(Element... args) {
        return new ClipEntry(args[0], track);
    }

    @Override
    public Object apply(Object[] args) {
        // The array itself must be an Element[] at runtime for the cast to succeed, and any
        // elements after the first are ignored.
        return parse((Element[]) args);
    }

    public ElementParser(SequencerTrack track) {
        this.track = track;
    }

}
