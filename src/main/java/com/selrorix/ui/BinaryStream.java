/*
 * Declares byte output with random access: bytes, ints and longs go out through write and
 * writeLong, while seek, position and readLong let callers move and read back; every method may
 * throw IOException.
 */
package com.selrorix.ui;

import java.io.IOException;

/**
 * Provides for writing to something analogous to an output stream. 
 */
public interface BinaryStream
{    
    void write(byte[] data) throws IOException;
    void write(int t) throws IOException;
    void writeLong(long t) throws IOException;
    void close ()  throws IOException;
    void write(byte[] data, int offset, int count) throws IOException;
    void seek(long t) throws IOException;
    long readLong() throws IOException;
    long position() throws IOException;

    default long getPosition() throws IOException { return position(); }
}
