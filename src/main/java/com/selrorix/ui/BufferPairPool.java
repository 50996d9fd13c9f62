/*
 * Pool of stereo buffer pairs, each two direct float buffers holding one audio block. createObject
 * builds a pair and fills both with zeros. reset overwrites a returned pair with zeros and rewinds
 * it, so a reused pair looks like a new one.
 */
package com.selrorix.ui;

public final class BufferPairPool extends ObjectPool
{
    public final AudioBlockBuffer blockBuffer;

    /**
     * For each buffer, writes blockSize zeros from position 0 and then seeks back to 0, so the
     * next writer starts at the front.
     */
    public void clear(final DirectFloatBuffer[] buffers) {
        for (final DirectFloatBuffer buffer : buffers) {
            buffer.seek(0);
            for (int i = 0; i < this.blockBuffer.blockSize; ++i) {
                buffer.putFloat(0.0f);
            }
            buffer.seek(0);
        }
    }

    @Override
    public void reset(Object val) {
        clear((DirectFloatBuffer[]) val);
    }

    @Override
    public DirectFloatBuffer[] createObject() {
        // The pair always has two channels, index 0 and 1.
        final DirectFloatBuffer[] buffers = new DirectFloatBuffer[2];
        for (int channel = 0; channel < 2; ++channel) {
            buffers[channel] = new DirectFloatBuffer(this.blockBuffer.blockSize);
            // New buffers are filled with blockSize zeros, one per sample of the block.
            for (int i = 0; i < this.blockBuffer.blockSize; ++i) {
                buffers[channel].putFloat(0.0f);
            }
        }
        return buffers;
    }

    public BufferPairPool(final AudioBlockBuffer blockBuffer, final String name, final boolean flag, final int count, final int limit) {
        super(name, flag, count, limit);
        this.blockBuffer = blockBuffer;
    }
}
