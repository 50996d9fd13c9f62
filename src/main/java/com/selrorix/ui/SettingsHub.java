/*
 * Owns one buffer-size property and four buffer holders, and keeps their sizes in step. An
 * invalidation listener on the property calls applyBufferSize, which copies the current value into
 * each holder and clears it, so buffers of an old size are dropped. The constructor starts the
 * property at 1024 and applies it once, so every holder matches from the start. The class also has
 * a static string decoder and three helpers that return their argument unchanged.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;

public final class SettingsHub {
    public final SharedProperty bufferSizeProperty;
    public final SampleBuffers buffers;
    public final BooleanBufferCache primaryBuffer;
    public final SynthSettings controller;
    public final AudioBlockBuffer secondaryBuffer;

    /**
     * Each holder gets the new size before it is cleared, so anything it hands out afterwards is
     * built at the new length; the property is read again for each holder.
     */
    public void applyBufferSize() {
        this.buffers.bufferSize = (int) this.bufferSizeProperty.get();
        this.buffers.clear();
        this.primaryBuffer.bufferSize = (int) this.bufferSizeProperty.get();
        this.primaryBuffer.clear();
        this.controller.bufferSize = (int) this.bufferSizeProperty.get();
        this.controller.clear();
        this.secondaryBuffer.blockSize = (int) this.bufferSizeProperty.get();
        this.secondaryBuffer.clear();
    }

    public SettingsHub() {
        this.bufferSizeProperty = new SharedProperty(1024);
        this.buffers = new SampleBuffers();
        this.primaryBuffer = new BooleanBufferCache();
        this.controller = new SynthSettings();
        this.secondaryBuffer = new AudioBlockBuffer();
        // The listener is added before the explicit first applyBufferSize call, so every later
        // change to the property reaches all four holders.
        this.bufferSizeProperty.addListener((InvalidationListener) (invalidationListener) -> this.applyBufferSize());
        this.applyBufferSize();
    }

    // XORs the characters from the last one backwards, alternating two keys
    public static String decode(final Object encoded) {
        // XOR is its own inverse, and the key for each position depends only on its distance from
        // the end, so decoding a result again gives back the input; a null argument throws at
        // text.length().
        final String text = (String)encoded;
        final int length = text.length();
        final char[] chars = new char[length];
        final int key2 = 2 << 3 ^ (2 ^ 5);
        int index = length - 1;
        final int key1 = 2 << 3;
        while (index >= 0) {
            chars[index] = (char)(text.charAt(index) ^ key1);
            index--;
            if (index < 0) {
                break;
            }
            chars[index] = (char)(text.charAt(index) ^ key2);
            index--;
        }
        return new String(chars);
    }

    public static String getString(String s) {
        return s;
    }

    public static String label(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
