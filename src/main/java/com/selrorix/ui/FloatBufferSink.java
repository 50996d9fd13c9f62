/*
 * Audio channel that copies each written block of floats into a byte buffer and writes zeros for a
 * null block; reads do nothing.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

import ru.dalravik.AudioChannel;

public final class FloatBufferSink implements AudioChannel
{
    public ByteBuffer buffer;
    public boolean enabled = true;
    public int size;

    public FloatBufferSink( int bufferSize )
    {
        this.size = bufferSize;
        // Capacity is four bytes per float, so size 256 gives 1024 bytes.
        this.buffer = ByteBuffer.allocate( this.size * Float.BYTES );
    }

    @Override
    public void write( float[] output )
    {
        if ( !this.enabled )
        {
            return;
        }

        // Each write starts over at position 0 and leaves the position after the last float,
        // without flipping. An output longer than size throws BufferOverflowException, and a
        // shorter one leaves earlier floats past its end in place.
        this.buffer.position( 0 );
        if ( output != null )
        {
            for ( float value : output )
            {
                this.buffer.putFloat( value );
            }
        }
        else
        {
            for ( int index = 0; index < this.size; index++ )
            {
                this.buffer.putFloat( 0f );
            }
        }
    }

    @Override
    public void read( float[] input )
    {
    }

    @Override
    public boolean allowAddToFloatsHolder()
    {
        return false;
    }

    @Override
    public String getChannelName()
    {
        return null;
    }

    @Override
    public boolean isInput()
    {
        return false;
    }
}
