/*
 * An XML item list tied to one sequencer track, reporting format version 1 and passing its
 * collection, name, title and function to XmlItemList.
 */
package com.selrorix.ui;

import java.util.Collection;

public final class SingleSectionTable extends XmlItemList {
    public final SequencerTrack track;

    @Override
    public int getVersion() {
        return 1;
    }

    public SingleSectionTable(SequencerTrack track, Collection collection, String name,
            String title, FunctionBase function) {
        super(collection, name, title, function);
        this.track = track;
    }
}
