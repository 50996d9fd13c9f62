package com.selrorix.ui;

import java.util.Map;

import javolution.util.FastMap;

// The key zones of one sample group, by root key, and the root key of each zone.
public final class SampleGroup {
    public final PianoRollEditor editor;
    /**
     * Both maps are raw, so key and value types are not checked.
     */
    public final Map zones = new FastMap();
    public final Map roots = new FastMap();

    public SampleGroup(PianoRollEditor editor) {
        this.editor = editor;
    }
}
