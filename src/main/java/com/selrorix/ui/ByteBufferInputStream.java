/*
 * Wraps a ByteBuffer as an InputStream that reads from position zero up to the buffer's limit,
 * advancing the buffer's own position as bytes are consumed. The static helpers are separate
 * string utilities: one reverses a two-key alternating XOR character by character, and the rest
 * return their argument unchanged.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {

    public ByteBufferInputStream(ByteBuffer buf) {
        this.buffer = buf;
        // Rewinding makes reading start at the first byte whatever position the caller left; the
        // limit is untouched, so bytes past it are never read.
        buf.position(0);
    }

    public static String decodeString(Object obj) {
        String pwd = (String)obj;
        char ca[] = new char[pwd.length()];
        // two XOR keys alternate, starting from the last character
        int m = (2 ^ 5) << 4 ^ (3 << 2 ^ 1);
        int k = 5 << 4 ^ 1 << 1;
        int i = pwd.length() - 1;
        while (i >= 0)
        {
            ca[i] = (char)(pwd.charAt(i) ^ m);
            i--;
            if(i < 0)
                break;
            ca[i] = (char)(pwd.charAt(i) ^ k);
            i--;
        }

        return new String(ca);
    }

    @Override
    public int read() throws IOException {
        if ( buffer.hasRemaining() == false )
            return -1;
        // Masking to 0–255 keeps a byte such as 0xFF from coming back as -1, which callers would
        // take as end of stream.
        return (int)buffer.get() & 0xFF;
    }


    @Override
    public int available()
    throws IOException {
        // This is the same count as buffer.remaining(): it falls by one with each read().
        return( buffer.limit() - buffer.position() );
    }



    public ByteBuffer buffer;

    public static String decode(String s) {
        return s;
    }

    public static String resolve(String s) {
        return s;
    }

    public static String reveal(String s) {
        return s;
    }

    public static String text(String s) {
        return s;
    }
}
