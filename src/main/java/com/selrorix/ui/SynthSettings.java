/*
 * Hands out double arrays of bufferSize length: they come from a DoubleArrayParam pool when
 * enabled is true and are freshly allocated when it is false. getBuffer and returnBuffer work as a
 * pair; pooled arrays go back through release, while with pooling off returnBuffer does nothing.
 * clear empties both the local and the shared pool, which is how SettingsHub drops arrays after it
 * changes bufferSize.
 */
package com.selrorix.ui;

public final class SynthSettings {
    public boolean enabled;
    public int bufferSize;
    private ObjectPool buffer;

    // XORs the characters from the last one backwards, alternating two keys
    public static String decode(final Object encoded) {
        // Both keys are equal here, so every character is XORed with the same value whatever its
        // position.
        final String text = (String)encoded;
        final int length = text.length();
        final char[] chars = new char[length];
        final int key2 = 4 << 3;
        int index = length - 1;
        final int key1 = 4 << 3;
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

    public void clear() {
        this.buffer.localPool.clear();
        this.buffer.sharedPool.clear();
    }

    public double[] getBuffer() {
        if (!this.enabled) {
            return new double[this.bufferSize];
        }
        // A pooled array whose length differs from bufferSize is replaced by a new one of the
        // current size, and an info message is logged.
        double[] b = (double[])this.buffer.acquire();
        if (b.length != this.bufferSize) {
            b = new double[this.bufferSize];
            AppLog.logInfo(StringDecoder.decode(""));
        }
        return b;
    }

    public void returnBuffer(final double[] buffer0, final int bufferUsed) {
        if (!this.enabled) {
            return;
        }
        // The array is released even if its length no longer matches bufferSize; getBuffer
        // replaces such an array the next time it is acquired.
        this.buffer.release(buffer0);
    }

    public SynthSettings() {
        this.enabled = true;
        this.bufferSize = 1024;
        this.buffer = new DoubleArrayParam(this, Level.decode(""), false, 20000, 10);
        this.buffer.active = true;
    }

    public static String localize(String s) {
        return s;
    }
}
