/*
 * Holds the PianoRollEditor it was built for, plus two raw HashMaps, rightMap and leftMap, which
 * start empty.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Map;

public final class CacheHolder {

    public Map rightMap;
    public Map leftMap;
    public final PianoRollEditor parent;

    public CacheHolder(PianoRollEditor parent) {
        this.parent = parent;
        rightMap = new HashMap<>();
        leftMap = new HashMap<>();
    }

}
