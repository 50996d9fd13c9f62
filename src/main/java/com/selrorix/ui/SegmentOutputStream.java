package com.selrorix.ui;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writer for chunked binary structures with automatic size management.
 * 
 * Each chunk is written with a 4-character identifier followed by a
 * little-endian length field that is filled in when the chunk is closed.
 */
public final class SegmentOutputStream extends OutputStream {

    /** Current state of the stream (0=root, 1=chunk, 2=element) */
    private int state;
    
    /** Currently open nested stream, if any */
    private SegmentOutputStream child;

    /** When set, writes skip the state check */
    private boolean passthrough;

    /** Current stream position at the start of data */
    private final long dataStart;
    
    /** The underlying data sink */
    private BinaryStream sink;

    /** Position where chunk length value is stored */
    private final long lengthPos;

    /** Flag indicating if this stream can be used */
    private boolean open;


    /**
     * Creates a new SegmentOutputStream for writing to a file.
     * 
     * @param f The file to write to
     * @param name The name of the chunk
     * @throws IOException If an I/O error occurs
     */
    public SegmentOutputStream(File f, String name) throws IOException {
        this(new RandomAccessWriter(f), name, 0);
    }


    /**
     * Creates a new SegmentOutputStream based on an existing OutputStream.
     * 
     * @param stream The underlying output stream
     * @param name The name of the chunk
     * @throws IOException If an I/O error occurs
     */
    public SegmentOutputStream(OutputStream stream, String name) throws IOException {
        this(new ByteBufferOutput(stream), name, 0);
    }

    /**
     * Creates a new SegmentOutputStream for writing to a file.
     * 
     * @param fileName The filename to write to
     * @param name The name of the chunk
     * @throws IOException If an I/O error occurs
     */
    public SegmentOutputStream(String fileName, String name) throws IOException {
        this(new RandomAccessWriter(fileName), name, 0);
    }

    /**
     * Controls whether writes bypass the state check.
     * 
     * @param passthrough true to write regardless of the stream state
     */
    public void setPassthrough(boolean passthrough) {
        this.passthrough = passthrough;
    }

    /**
     * Checks if the stream is in passthrough mode.
     * 
     * @return true if writes bypass the state check
     */
    public boolean isPassthrough() {
        return passthrough;
    }

    /**
     * Begins a new chunk with specified type.
     * 
     * @param type The 4-character chunk type identifier
     * @return A new SegmentOutputStream for writing the chunk's contents
     * @throws IOException If an I/O error occurs
     * @throws IllegalArgumentException If the current stream is an element
     */
    public SegmentOutputStream beginChunk(String type) throws IOException {
        if(state == 2) {
            throw new IllegalArgumentException(WrappedValue.decode(""));
        }
        if(child != null) {
            child.close();
            child = null;
        }
        return child = new SegmentOutputStream(sink, type, 1);
    }

    /**
     * Begins a new block element.
     * 
     * @param name The name of the block
     * @return A new SegmentOutputStream for writing the block's contents
     * @throws IOException If an I/O error occurs
     * @throws IllegalArgumentException If the current stream is an element
     */
    public SegmentOutputStream beginBlock(String name) throws IOException {
        if(state == 2) {
            throw new IllegalArgumentException(WrappedValue.decode(""));
        }
        if(child != null) {
            child.close();
            child = null;
        }
        return (child = new SegmentOutputStream(sink, name, 2));
    }

    /**
     * Creates a new SegmentOutputStream based on an existing BinaryStream.
     * 
     * @param stream The BinaryStream to write to
     * @param name The name or type of the chunk
     * @param kind The kind of stream (0=root, 1=chunk, 2=element)
     * @throws IOException If an I/O error occurs
     */
    private SegmentOutputStream(BinaryStream stream, String name, int kind) throws IOException {
        passthrough = false;
        open = true;
        if(kind == 0 && stream.readLong() != 0) {
            stream.writeLong(0);
        }
        sink = stream;
        // chunks start on an even offset
        if(stream.getPosition() % 2 != 0) {
            stream.write(0);
        }
        if(kind == 0) {
            stream.write(CurveValue.decode("").getBytes(WrappedValue.decode("")));
        } else if(kind == 1) {
            stream.write(CurveValue.decode("").getBytes(WrappedValue.decode("")));
        } else {
            stream.write((new StringBuilder().insert(0, name).append(CurveValue.decode("")).toString()).substring(0, 4).getBytes(WrappedValue.decode("")));
        }
        lengthPos = stream.getPosition();
        state = 2;
        writeIntValue(0);
        state = kind;
        dataStart = stream.getPosition();
        if(kind != 2) {
            stream.write(((name + CurveValue.decode(""))).substring(0, 4).getBytes(WrappedValue.decode("")));
        }
    }

    /**
     * Reports the current stream position.
     * 
     * @return The position in the stream
     * @throws IOException If an I/O error occurs
     */
    public long getPosition() throws IOException {
        return sink.getPosition();
    }

    /**
     * Moves the stream position to the specified location.
     * 
     * @param pos The position to seek to
     * @throws IOException If an I/O error occurs
     */
    public void seek(long pos) throws IOException {
        sink.seek(pos);
    }

    @Override
    public void write(int b) throws IOException {
        if(!passthrough) {
            switch(state) {
                case 2:
                    if(child != null) {
                        child.close();
                        child = null;
                    }
                    break;
                default:
                    throw new IllegalArgumentException(CurveValue.decode(""));
            }
        }
        sink.write(b);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if(!passthrough) {
            switch(state) {
                case 2:
                    if(child != null) {
                        child.close();
                        child = null;
                    }
                    break;
                default:
                    throw new IllegalArgumentException(CurveValue.decode(""));
            }
        }
        sink.write(data, offset, length);
    }

    /**
     * Writes a byte value to the stream.
     * 
     * @param b The byte value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeByteValue(int b) throws IOException {
        write(b);
    }

    /**
     * Writes a string to the stream.
     * 
     * @param str The string to write
     * @throws IOException If an I/O error occurs
     */
    public void writeString(String str) throws IOException {
        write(str.getBytes());
    }

    /**
     * Writes a string to the stream, padded to fixed length.
     * 
     * @param str The string to write
     * @param length The fixed length of the field
     * @throws IOException If an I/O error occurs
     */
    public void writeFixedString(String str, int length) throws IOException {
        byte[] buffer = str.getBytes();
        if(buffer.length > length) {
            write(buffer, 0, length);
            return;
        }
        write(buffer);
        int position;
        for (position = buffer.length; position < length; position++) {
            write(0);
        }
    }

    /**
     * Writes the value truncated to a byte.
     * 
     * @param b The value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeByte(int b) throws IOException {
        writeByteValue((byte) b);
    }

    /**
     * Writes a 16-bit short value to the stream.
     * 
     * @param s The short value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeShortValue(int s) throws IOException {
        writeShort((short) s);
    }

    /**
     * Writes a 16-bit short value to the stream.
     * 
     * @param s The short value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeShort(short s) throws IOException {
        write(s >>> 0 & 0xff);
        write(s >>> 8 & 0xff);
    }

    /**
     * Writes a 32-bit integer value to the stream.
     * 
     * @param value The integer value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeIntValue(long value) throws IOException {
        writeInt((int) value);
    }

    /**
     * Writes a 32-bit integer value to the stream.
     * 
     * @param v The integer value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeInt(int v) throws IOException {
        write(v >>> 0 & 0xff);
        write(v >>> 8 & 0xff);
        write(v >>> 16 & 0xff);
        write(v >>> 24 & 0xff);
    }

    /**
     * Writes a 64-bit long value to the stream.
     * 
     * @param v The long value to write
     * @throws IOException If an I/O error occurs
     */
    public void writeLong(long v) throws IOException {
        write((int) (v >>> (0 * 8)) & 0xFF);
        write((int) (v >>> (1 * 8)) & 0xFF);
        write((int) (v >>> (2 * 8)) & 0xFF);
        write((int) (v >>> (3 * 8)) & 0xFF);
        write((int) (v >>> (4 * 8)) & 0xFF);
        write((int) (v >>> (5 * 8)) & 0xFF);
        write((int) (v >>> (6 * 8)) & 0xFF);
        write((int) (v >>> (7 * 8)) & 0xFF);
    }

    /**
     * Closes this output stream and updates the chunk size field.
     * 
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        if(open) {
            if(child != null) {
                child.close();
                child = null;
            }
            int savedState = this.state;
            long endPos = sink.getPosition();
            sink.seek(lengthPos);
            state = 2;
            writeIntValue(endPos - dataStart);
            if(savedState == 0) {
                sink.close();
            } else {
                sink.seek(endPos);
            }
            open = false;
            sink = null;
        }
    }

    /**
     * Decodes a string obfuscated with an alternating XOR key.
     * 
     * @param encoded The string to decode
     * @return The decoded string
     */
    public static String decode(Object encoded) {
        String source = (String) encoded;
        int length = source.length();
        char[] chars = new char[length];
        final int firstKey = 2 << 3 ^ 3;
        final int secondKey = 4 << 3 ^ 4;
        for (int n = length - 1; n >= 0; n--) {
            chars[n] = (char) (source.charAt(n) ^ firstKey);
            if(--n < 0) {
                break;
            }
            chars[n] = (char) (source.charAt(n) ^ secondKey);
        }
        return new String(chars);
    }

 public static String text(Object s) {
  return (String) s;
 }
}
