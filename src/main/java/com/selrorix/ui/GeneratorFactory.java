/*
 * Raw function that builds a chord placer from a saved XML element.
 */
package com.selrorix.ui;

import org.jdom2.Element;

public final class GeneratorFactory extends FunctionBase {
    public final SequencerTrack track;

    public GeneratorFactory(SequencerTrack track) {
        this.track = track;
    }

    /**
     * Reads only elements[0]; a call with no elements throws ArrayIndexOutOfBoundsException.
     */
    public ChordPlacer create(Element... elements) {
        ChordPlacer placer = new ChordPlacer();
        placer.readXml(elements[0]);
        return placer;
    }

    /**
     * The array must really be an Element[], or the cast throws ClassCastException.
     */
    @Override
    public Object apply(Object[] elements) {
        return this.create((Element[]) elements);
    }
}
