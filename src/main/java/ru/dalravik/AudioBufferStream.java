/*
 * Streams audio bytes that are built one float at a time. Whenever the byte cursor wraps to zero,
 * read() seeks the current source and converts one float into the byte buffer, using the format,
 * gain, sample rate and frame size. It then hands that buffer out one byte per call. In interleave
 * mode 2 the two sources alternate buffer by buffer; in any other mode only the first source is
 * read. The count in remaining runs down from totalBytes and ends the stream.
 */
package ru.dalravik;

import com.selrorix.ui.ResizeController;
import com.selrorix.ui.AppLog;
import com.selrorix.ui.Adjustable;
import com.shared.SampleConverter;
import com.selrorix.ui.WrappedValue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

/**
 * Input stream that converts the samples of the given blocks into bytes of the target audio format,
 * one buffer at a time.
 */
final class AudioBufferStream extends InputStream {

    final Adjustable[] bufferSources;
    final AudioFormat format;
    int blockIndex=0;
    final int totalBytes;
    /**
     * Bytes left to return: read() gives -1 once this reaches zero, and available() reports it.
     */
    int remaining;

    final AudioFileCodec encoder;
    ByteBuffer byteBuffer;
    final int interleaveMode;
    final int bufferSize;
    /**
     * Which source feeds the next refill; it only leaves 0 in interleave mode 2.
     */
    int bufferIndex;

    /**
     * Index of the next byte within the current buffer; it wraps to 0 after bufferSize bytes,
     * which triggers the next refill.
     */
    int bytePosition;
    final int frameSize;
    final int sampleRate;
    final double gain;

    AudioBufferStream(AudioFileCodec encoder, int totalBytes, int bufferSize, Adjustable[] bufferSources, AudioFormat format, double gain, int sampleRate, int frameSize, int interleaveMode) {
        super();
        this.encoder = encoder;
        this.totalBytes = totalBytes;
        this.bufferSize = bufferSize;
        this.bufferSources = bufferSources;
        this.format = format;
        this.gain = gain;
        this.sampleRate = sampleRate;

        this.frameSize = frameSize;
        this.interleaveMode = interleaveMode;

        bufferIndex = 0;
        remaining = totalBytes;

        byteBuffer = ByteBuffer.allocate(bufferSize);
        bytePosition =0;
    }

    @Override
    public int available() throws IOException {
        return remaining;
    }


    @Override
    public int read() throws IOException {
        if (remaining==0) {
            return -1;
        }
            if (bytePosition==0) {
                // Locks on the source so the seek and the float read stay together if other
                // threads use the same source.
                synchronized (bufferSources[bufferIndex]) {

                    // Each refill reads from offset blockIndex * 4 of the chosen source.
                    bufferSources[bufferIndex].seek(blockIndex * 4);


                    byteBuffer.position(0);
                    try {
                        SampleConverter.convert(bufferSources[bufferIndex].readFloat(), byteBuffer, format, gain, sampleRate, frameSize);
                    }catch (BufferUnderflowException e) {
                        e.printStackTrace();
                        AppLog.logError(ResizeController.decode("") + remaining + WrappedValue.decode("") + totalBytes + ResizeController.decode("") + bytePosition + WrappedValue.decode("") + blockIndex + ResizeController.decode("") + bufferIndex);

                        throw new RuntimeException(WrappedValue.decode(""));
                    }
                    // Rewinds so that the following get() calls hand out the converted bytes from
                    // the start.
                    byteBuffer.position(0);
                }

                // In interleave mode 2 both sources are read before moving to the next block
                if (interleaveMode==2) {
                    // Example in mode 2: refills go source 0 block 0, then source 1 block 0, then
                    // source 0 block 1, so each block index is used twice.
                    if (bufferIndex==0) {
                        bufferIndex = 1;
                    } else if (bufferIndex==1) {
                        bufferIndex=0;
                        blockIndex++;
                    }
                } else {
                    blockIndex++;
                }




            }

        bytePosition++;
        if (bytePosition>=bufferSize) {
            bytePosition = 0;
        }
        remaining--;
        try {
            return byteBuffer.get()&0xff;
        }catch (BufferUnderflowException e) {
            AppLog.logError(ResizeController.decode("") + remaining + WrappedValue.decode("") + totalBytes + ResizeController.decode("") + bytePosition + WrappedValue.decode("") + blockIndex + ResizeController.decode("") + bufferIndex);

            throw new RuntimeException(WrappedValue.decode(""));
        }

    }


}
