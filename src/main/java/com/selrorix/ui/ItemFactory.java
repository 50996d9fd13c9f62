package com.selrorix.ui;

import org.jdom2.Element;

public final class ItemFactory extends FunctionBase {
    public final SequencerTrack track;

    public ItemFactory(SequencerTrack track) {
        this.track = track;
    }

    public SlotItem create(Element... elements) {
        return new SlotItem(elements[0]);
    }

    @Override
    public Object apply(Object[] elements) {
        return this.create((Element[]) elements);
    }
}
