package com.selrorix.ui;

import java.io.IOException;

/**
 * Provides for writing to something analogous to an output stream. 
 */
public interface BinaryStream
{    
    void writeBytes(byte[] data) throws IOException;
    void writeInt(int t) throws IOException;
    void writeLong(long t) throws IOException;
    void flush ()  throws IOException;
    void writeBytesRange(byte[] data, int offset, int count) throws IOException;
    void writeVarLong(long t) throws IOException;
    long readLong() throws IOException;
    long readVarLong() throws IOException;
}
