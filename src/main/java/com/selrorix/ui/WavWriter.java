/*
 * Streams stereo float audio into a chunked file in WAV layout: callers fill the two channel
 * buffers from getBuffers, and each write() converts and interleaves them into the data chunk. The
 * constructor fixes the format, open() writes the format chunk and starts the data chunk, and
 * start() closes the streams. write needs open first, because it uses the byte buffer and data
 * stream that open creates. With a null file, open and start do nothing and write only rewinds the
 * channel buffers.
 */
package com.selrorix.ui;

import com.shared.SampleConverter;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.sound.sampled.AudioFormat;

public final class WavWriter implements Resource {

    public SegmentOutputStream fileOut;
    public SegmentOutputStream dataOut;

    public AudioFormat format;
    public int bufferFrames;

    public FloatBufferSink[] channelBuffers;

    public int bytesPerSample;
    public double maxValue;
    public ByteBuffer buffer;
    public byte[] bytes;
    public int sampleBits;
    public AudioFormat.Encoding encoding;
    public File file;

    @Override
    public void open() throws IOException {
        if (file == null)
            return;

        AppLog.logError(TextValue.decode(""));
        fileOut = new SegmentOutputStream(file, SpectrumWindow.decode(""));

        SegmentOutputStream chunk = fileOut.beginBlock(TextValue.decode(""));
        // Format tag 3 marks IEEE float and 1 integer PCM, as in the standard WAV format chunk.
        if (encoding == AudioFormat.Encoding.PCM_FLOAT)
            chunk.writeShortValue(3);
        else
            chunk.writeShortValue(1);

        chunk.writeShortValue(format.getChannels());
        chunk.writeIntValue((int) format.getSampleRate());
        // Byte rate is frame rate times frame size: 44100 Hz 16-bit stereo gives 44100 * 4 =
        // 176400.
        chunk.writeIntValue((int) format.getFrameRate() * format.getFrameSize());
        chunk.writeShortValue(format.getFrameSize());
        chunk.writeShortValue(format.getSampleSizeInBits());
        chunk.close();

        dataOut = fileOut.beginBlock(SpectrumWindow.decode(""));

        sampleBits = format.getSampleSizeInBits();
        bytesPerSample = SampleConverter.bytesPerSample(sampleBits);
        maxValue = SampleConverter.maxValue(sampleBits);
        // Sized for bufferFrames interleaved frames of two samples each.
        buffer = ByteBuffer.allocate(bufferFrames * bytesPerSample * 2);
        bytes = new byte[bufferFrames * bytesPerSample * 2];

        AppLog.logError(TextValue.decode("") + sampleBits);
        AppLog.logError(SpectrumWindow.decode("") + bytesPerSample);
        AppLog.logError(TextValue.decode("") + maxValue);

    }

    public WavWriter(File file, int bits, float samplingRate, int bufferFrames) {

        this.file = file;
        channelBuffers = new FloatBufferSink[] { new FloatBufferSink(bufferFrames), new FloatBufferSink(bufferFrames) };
        this.bufferFrames = bufferFrames;

        encoding = null;
        // Only 32, 24 and 16 bits set an encoding; any other depth leaves it null.
        if (bits == 32) {
            encoding = AudioFormat.Encoding.PCM_FLOAT;
        } else if (bits == 24) {
            encoding = AudioFormat.Encoding.PCM_SIGNED;
        } else if (bits == 16) {
            encoding = AudioFormat.Encoding.PCM_SIGNED;
        }
        // Two channels, a frame size of 2 * bits / 8 bytes, a frame rate equal to the sample rate,
        // and little-endian byte order.
        format = new AudioFormat(encoding, samplingRate, bits, 2, 2 * (bits / 8), samplingRate, false);

        AppLog.logError(SpectrumWindow.decode("") + bits);
        AppLog.logError(TextValue.decode("") + (format.getFrameSize()));

    }

    @Override
    public void write() throws IOException {

        // Rewind collected audio signal buffer
        channelBuffers[0].buffer.position(0);
        channelBuffers[1].buffer.position(0);

        // The channel buffers are rewound even without a file, so collection starts over with each
        // block.
        if (file == null)
            return;

        // Rewind serial buffer
        buffer.position(0);

        int i = 0;
        // Reads exactly bufferFrames floats per channel and writes them left then right for each
        // frame.
        while (i < bufferFrames) {
            SampleConverter.writeSample(channelBuffers[0].buffer.getFloat(), buffer, format, maxValue, bytesPerSample, sampleBits);
            SampleConverter.writeSample(channelBuffers[1].buffer.getFloat(), buffer, format, maxValue, bytesPerSample, sampleBits);
            i++;
        }

        buffer.position(0);
        buffer.get(bytes, 0, bytes.length);
        dataOut.write(bytes, 0, bytes.length);

    }

    @Override
    public FloatBufferSink[] getBuffers() {
        return channelBuffers;
    }

    @Override
    public void start() {

        if (file == null)
            return;

        // A failed close is printed, leaves that field non-null, and does not stop the other
        // stream from being closed.
        if (fileOut != null) {
            try {
                fileOut.close();
                fileOut = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (dataOut != null) {
            try {
                dataOut.close();
                dataOut = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
