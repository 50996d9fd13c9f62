/*
 * Holds the per-voice stereo storage for a delay: two DirectFloatBuffers of one computed size,
 * plus read and write positions and state flags that other classes update.
 */
package ru.dalravik;

import com.selrorix.ui.DirectFloatBuffer;
import com.selrorix.ui.FloatArrayUtils;

final class DelayBuffers {
    final int bufferSize;
    public boolean active;
    final DirectFloatBuffer[] buffers;
    public boolean releasing;

    public long readPos, writePos;
    final PolyVoiceUnit config;
    public int index;

    public DelayBuffers(PolyVoiceUnit config) {
        this.config = config;
        active = false;
        readPos = 0;
        writePos = 0;
        this.releasing = false;
        // 60/tempo is one beat in seconds, doubled here, so at 120 BPM the first argument is 1.0
        // and is combined with the sample rate.
        bufferSize = (int) FloatArrayUtils.truncatedProduct((1.0 / (config.tempo / 60.0)) * 2.0, config.sampleRate);
        buffers = new DirectFloatBuffer[]{new DirectFloatBuffer(bufferSize), new DirectFloatBuffer(bufferSize)};
        // pre-fill both channels with silence
        for (int i = 0; i < buffers[0].count(); i++) {
            buffers[0].put(0f);
            buffers[1].put(0f);
        }
    }

}
