/*
 * A BinaryStream backed by a RandomAccessFile: writes, seek and position go straight to the file,
 * while writeLong and readLong set and report the file length instead of writing or reading data.
 */
package com.selrorix.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class RandomAccessWriter implements BinaryStream {

    public RandomAccessFile file;

    public RandomAccessWriter(String fileName) throws FileNotFoundException {
        // The access mode string comes from SymbolCodec; the File constructor takes it from
        // LabelCodec.
        this.file = new RandomAccessFile(fileName, SymbolCodec.unscramble(""));
    }

    @Override
    public void writeLong(long value) throws IOException {
        // Truncates or extends the file to value bytes; if the file pointer lay past the new end,
        // it moves to that end.
        file.setLength(value);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        file.write(b, off, len);
    }

    @Override
    public long position() throws IOException {
        return file.getFilePointer();
    }

    @Override
    public void write(byte[] b) throws IOException {
        file.write(b);
    }

    @Override
    public void seek(long pos) throws IOException {
        file.seek(pos);
    }

    public RandomAccessWriter(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, LabelCodec.unscramble(""));
    }

    @Override
    public void write(int b) throws IOException {
        file.write(b);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }

    @Override
    public long readLong() throws IOException {
        return file.length();
    }
}
