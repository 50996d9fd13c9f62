/*
 * Reads the track chunks of a Standard MIDI File into javax.sound.midi tracks. The caller sets
 * input, then calls seekTrack, which loads the next chunk whose header matches HEADER_MAGIC into
 * data. Only after it returns true does readTrack parse that buffer into events on the given
 * Track. data, readPos and endOffset are the state shared between the two, and the private readers
 * advance readPos without bounds checks of their own.
 */
package com.selrorix.ui;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.SysexMessage;
import javax.sound.midi.Track;

public final class MidiFileReader2
{
    private static final boolean DEBUG = false;
    private static final boolean TRACE = false;
    private static final int HEADER_MAGIC = 1297379947;
    /**
     * Length of the loaded chunk, which is also the end index for readPos since each chunk is read
     * from offset 0.
     */
    private int endOffset;
    /**
     * Bytes of the current chunk, replaced by each successful seekTrack.
     */
    private byte[] data;
    /**
     * Index of the next byte in data; every private reader advances it.
     */
    private int readPos;
    public DataInputStream input;
    public int resolution;
    
    public MidiFileReader2() {
        this.endOffset = 0;
        this.data = null;
        this.readPos = 0;
    }
    
    public void readTrack(final Track track) throws IOException, InvalidMidiDataException {
        try {
            // n sums the delta times into the absolute tick for each MidiEvent; n2 keeps the last
            // status byte for running status; unsignedByte becomes 1 at meta type 47 to stop the
            // loop.
            long n = 0L;
            int n2 = 0;
            int unsignedByte = 0;
            while (!this.isAtEnd() && unsignedByte == 0) {
                n += this.readVarLength();
                int n3 = -1;
                final int unsignedByte2 = this.readUnsignedByte();
                int n4;
                // A byte of 128 or more is a new status and becomes the running status; a smaller
                // byte is already the first data byte, reused with the previous status, e.g. after
                // 0x90 0x3C 0x40 a bare 0x3E 0x00 is read as status 0x90.
                if (unsignedByte2 >= 128) {
                    n4 = (n2 = unsignedByte2);
                }
                else {
                    n3 = unsignedByte2;
                    n4 = n2;
                }
                MidiMessage midiMessage = null;
                final int n5 = n4 & 0xF0;
                // The high nibble picks the message kind: the five cases below take two data
                // bytes, while 192 and 208 take one.
                switch (n5) {
                    case 128:
                    case 144:
                    case 160:
                    case 176:
                    case 224: {
                        if (n3 == -1) {
                            n3 = this.readUnsignedByte();
                        }
                        final int unsignedByte3 = this.readUnsignedByte();
                        // Status, first and second data bytes are packed low to high, e.g. 0x90,
                        // 60, 100 gives 0x643C90.
                        midiMessage = new PackedShortMessage(n4 | n3 << 8 | unsignedByte3 << 16);
                        break;
                    }
                    case 192:
                    case 208: {
                        if (n3 == -1) {
                            n3 = this.readUnsignedByte();
                        }
                        midiMessage = new PackedShortMessage(n4 | n3 << 8);
                        break;
                    }
                    case 240: {
                        // In the 240 family only 240, 247 and 255 are accepted; any other system
                        // status throws InvalidMidiDataException.
                        switch (n4) {
                            case 240:
                            case 247: {
                                // readLength keeps the payload within the chunk, so readBytes
                                // cannot run past data here.
                                final int n7 = this.readLength();
                                final byte[] array = new byte[n7];
                                this.readBytes(array);
                                final SysexMessage sysexMessage = new SysexMessage();
                                sysexMessage.setMessage(n4, array, n7);
                                midiMessage = sysexMessage;
                                break;
                            }
                            case 255: {
                                // Meta events read a type byte before the length.
                                final int unsignedByte4 = this.readUnsignedByte();
                                final int n8 = this.readLength();
                                byte[] array2;
                                try {
                                    array2 = new byte[n8];
                                }
                                catch (OutOfMemoryError outOfMemoryError) {
                                    throw new IOException(ItemPool.decode(""), outOfMemoryError);
                                }
                                this.readBytes(array2);
                                final MetaMessage metaMessage = new MetaMessage();
                                metaMessage.setMessage(unsignedByte4, array2, n8);
                                midiMessage = metaMessage;
                                // Meta type 47 stops the loop once this event is added, even if
                                // bytes remain in the chunk.
                                if (unsignedByte4 == 47) {
                                    unsignedByte = 1;
                                    break;
                                }
                                break;
                            }
                            default: {
                                throw new InvalidMidiDataException(String.valueOf(new StringBuilder().insert(0, LocalizerCore.decode((Object)"")).append(n4)));
                            }
                        }
                        break;
                    }
                    // A data byte arriving before any status byte leaves status 0, which ends up
                    // here.
                    default: {
                        throw new InvalidMidiDataException(String.valueOf(new StringBuilder().insert(0, ItemPool.decode("")).append(n4)));
                    }
                }
                track.add(new MidiEvent(midiMessage, n));
            }
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new EOFException(LocalizerCore.decode((Object)""));
        }
    }
    
    private void readBytes(final byte[] array) throws IOException {
        // Callers must bound array.length first, as readLength does.
        System.arraycopy(this.data, this.readPos, array, 0, array.length);
        this.readPos += array.length;
    }
    
    private int readHeaderInt() throws IOException {
        try {
            return this.input.readInt();
        }
        catch (EOFException ex) {
            throw new EOFException(ItemPool.decode(""));
        }
    }
    
    /**
     * Seven bits per byte, most significant first, continuing while the high bit is set, e.g.
     * bytes 0x81 0x00 give 128 and 0x7F alone gives 127.
     */
    private long readVarLength() throws IOException {
        int n = 0;
        long n2 = 0L;
        int n3;
        do {
            n3 = this.data[this.readPos++] & 0xFF;
            n2 = (n2 << 7) + (n3 & 0x7F);
        } while ((n3 & 0x80) != 0x0);
        return n2;
    }
    
    private int readLength() throws IOException {
        final long length = this.readVarLength();
        // Rejects lengths longer than the bytes left in the chunk, e.g. 10 fails when readPos is
        // 95 and endOffset is 100.
        if (length < 0L || length > this.endOffset - this.readPos) {
            throw new EOFException(LocalizerCore.decode((Object)""));
        }
        return (int)length;
    }
    
    private boolean isAtEnd() {
        return this.readPos >= this.endOffset;
    }
    
    private int readUnsignedByte() throws IOException {
        return this.data[this.readPos++] & 0xFF;
    }
    
    public boolean seekTrack() throws IOException, InvalidMidiDataException {
        // Starting at 0 makes the first skipBytes a no-op; afterwards each pass skips the body of
        // the chunk just rejected.
        this.endOffset = 0;
        // The loop ends once skipBytes skips fewer bytes than asked, meaning the stream ran out.
        while (this.input.skipBytes(this.endOffset) == this.endOffset) {
            final int headerInt = this.readHeaderInt();
            this.endOffset = this.readHeaderInt();
            // A non-matching chunk leaves its length in endOffset for the next skip.
            if (headerInt == 1297379947) {
                // A negative length in a matching header returns false before any allocation.
                if (this.endOffset < 0) {
                    return false;
                }
                try {
                    this.data = new byte[this.endOffset];
                }
                catch (OutOfMemoryError outOfMemoryError) {
                    throw new IOException(LocalizerCore.decode((Object)""), outOfMemoryError);
                }
                try {
                    this.input.readFully(this.data);
                }
                catch (EOFException ex) {
                    // A truncated chunk yields false instead of an exception.
                    return false;
                }
                // Parsing starts again at the beginning of the new chunk.
                this.readPos = 0;
                return true;
            }
        }
        return false;
    }
}
