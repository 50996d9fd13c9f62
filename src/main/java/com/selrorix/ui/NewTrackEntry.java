package com.selrorix.ui;

import org.jdom2.Element;

// A track waiting in the session's queue to be made from the studio settings and, if given, an element.
public final class NewTrackEntry {
    public final SequencerTrack session;
    public final StudioSettings settings;
    public final Element element;

    /**
     * A plain holder; the references are stored as passed.
     */
    public NewTrackEntry(SequencerTrack session, StudioSettings settings, Element element) {
        this.session = session;
        this.settings = settings;
        this.element = element;
    }
}
