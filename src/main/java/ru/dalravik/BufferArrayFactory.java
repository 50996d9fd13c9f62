/*
 * Specialises ArrayMap so its key storage is an array of AudioChannel and its value storage holds
 * one float buffer per entry, and keeps the PlaybackEngine it was built for.
 */
package ru.dalravik;

import com.selrorix.ui.ArrayMap;

final class BufferArrayFactory extends ArrayMap {
    final PlaybackEngine engine;

    @Override
    protected AudioChannel[] createKeys(int length) {
        return new AudioChannel[length];
    }

    @Override
    protected float[][] createValues(int length) {
        // Only the outer array is allocated; each row stays null until a buffer is stored in it.
        return new float[length][];
    }

    BufferArrayFactory(PlaybackEngine Engine, int unityGain) {
        super(unityGain);
        engine = Engine;
    }
}
