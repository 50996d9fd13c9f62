/*
 * Audio player that does nothing: it holds no item, ignores play, stop and seek, and process hands
 * back the given output buffers unchanged.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public final class NullCallbacks implements AudioPlayer2 {
    @Override
    public void setItem(ItemBase item) {
    }

    @Override
    public void stop() {
    }

    @Override
    public ItemBase getItem() {
        return null;
    }

    @Override
    public float[][] process(float[][] out, TimeContext context) {
        return out;
    }

    @Override
    public void play(int frames, long samplePos, boolean forward) {
    }

    @Override
    public void seek(long samplePos) {
    }
}
