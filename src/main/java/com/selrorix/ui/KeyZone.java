package com.selrorix.ui;

import java.util.Map;

import javolution.util.FastMap;

// The samples laid on one root key, each with the velocity it was recorded at.
public final class KeyZone {
    /**
     * Shares the editor reference; the zone keeps no copy of the editor's state.
     */
    public final PianoRollEditor editor;
    public final int rootKey;
    /**
     * Keys are SampleSlot objects and values their velocity as a Double; adding the same slot
     * again replaces its velocity.
     */
    public final Map samples = new FastMap();

    public KeyZone(PianoRollEditor editor, int rootKey) {
        this.editor = editor;
        this.rootKey = rootKey;
    }

    public void addSample(SampleSlot slot, int velocity) {
        samples.put(slot, Double.valueOf(velocity));
    }

    // the lowest key the slots of the zone play on
    public void setLowKey(int key) {
        // Applies to every slot in the zone; a zone with no samples changes nothing.
        for (Object slot : samples.keySet()) {
            ((SampleSlot) slot).maxLow.set(key);
        }
    }

    // the highest key the slots of the zone play on
    public void setHighKey(int key) {
        for (Object slot : samples.keySet()) {
            ((SampleSlot) slot).minHigh.set(key);
        }
    }

    public void setTune(float tune) {
        // Every slot gets the same tune level; an empty zone changes nothing.
        for (Object slot : samples.keySet()) {
            ((SampleSlot) slot).pitchSlider.level.set(Float.valueOf(tune));
        }
    }
}
