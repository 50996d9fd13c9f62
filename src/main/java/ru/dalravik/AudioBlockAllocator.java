/*
 * Supplies the typed key and value arrays that the ArrayMap superclass requests through createKeys
 * and createValues. It also keeps the render job and playback engine it was built with in
 * package-visible fields.
 */
package ru.dalravik;

import com.selrorix.ui.ArrayMap;
import com.selrorix.ui.ChannelSelector;

/**
 * Array map from channel selectors to float[][][] values.
 */
final class AudioBlockAllocator extends ArrayMap<ChannelSelector, float[][][]> {

    final PlaybackEngine sourceSet;
    final RenderJob job;

    AudioBlockAllocator(RenderJob job, int size, PlaybackEngine sourceSet) {
        super(size);
        this.job = job;
        this.sourceSet = sourceSet;
    }

    @Override
    public float[][][] createValues(int length) {
        return new float[length][][];
    }

    @Override
    public ChannelSelector[] createKeys(int length) {
        return new ChannelSelector[length];
    }
}
