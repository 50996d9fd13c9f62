/*
 * Pool of DirectFloatBuffer objects, each holding blockBuffer.blockSize floats, created
 * zero-filled and zeroed again on reset.
 */
package com.selrorix.ui;

public final class FloatArrayParam extends ObjectPool
{
    public final AudioBlockBuffer blockBuffer;
    
    public void clear(final DirectFloatBuffer buffer) {
        // Rewinds before writing zeros and again after, so the next user starts at position 0 with
        // blockSize zeros ahead of it.
        buffer.seek(0);
        for (int i = 0; i < this.blockBuffer.blockSize; ++i) {
            buffer.putFloat(0.0f);
        }
        buffer.seek(0);
    }
    
    @Override
    public void reset(Object val ){
        clear((DirectFloatBuffer)val );
    }
    
    @Override
    public DirectFloatBuffer createObject() {
        final DirectFloatBuffer buffer = new DirectFloatBuffer(this.blockBuffer.blockSize);
        for (int i = 0; i < this.blockBuffer.blockSize; ++i) {
            buffer.putFloat(0.0f);
        }
        return buffer;
    }
    
    public FloatArrayParam(final AudioBlockBuffer blockBuffer, final String name, final boolean flag, final int count, final int limit) {
        super(name, flag, count, limit);
        this.blockBuffer = blockBuffer;
    }

}
