/*
 * Fills itself at construction by running an ItemNodeBuilder with this overlay and the track.
 * views, cache and nodeMap are one map, and items and nodeSet are one list.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.scene.layout.VBox;

import javolution.util.FastMap;
import javolution.util.FastTable;

// The lanes of the track's automated controls, one view for each control.
public final class ControlOverlay extends VBox {
    public final SequencerTrack track;
    public final Map views = new FastMap();
    public final Map cache = views;
    public final Map nodeMap = views;
    public final List items = new FastTable();
    public final List nodeSet = items;

    public ControlOverlay(SequencerTrack track) {
        this.track = track;
        new ItemNodeBuilder(this, track).run();
    }
}
