/*
 * Writes strings as a 4-byte length followed by their bytes in the platform default charset, reads
 * that layout back from a ByteBuffer, and writes 2-byte shorts. ByteBuffer's default big-endian
 * order sets the byte layout.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public final class LengthPrefixedIo {
    public static void writeString(String str, OutputStream out) throws IOException {
        byte[] bytes = str.getBytes();
        // Example: a 3-byte string becomes 7 bytes, 00 00 00 03 followed by its bytes.
        ByteBuffer buffer = ByteBuffer.allocate(4 + bytes.length);
        buffer.putInt(bytes.length);
        buffer.put(bytes);
        out.write(buffer.array());
    }

    public static String readString(ByteBuffer buffer) {
        // Advances the buffer by 4 plus len bytes; fewer remaining bytes throw
        // BufferUnderflowException.
        int len = buffer.getInt();
        byte[] b = new byte[len];
        buffer.get(b);
        return new String(b);
    }

    public static void writeShort(int s, OutputStream out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        // Only the low 16 bits of s are written.
        buffer.putShort((short) s);
        out.write(buffer.array());
    }

    public static void writeString(String str, ByteBuffer out) {
        // The target buffer needs 4 plus the byte count remaining, or put throws
        // BufferOverflowException.
        byte[] bytes = str.getBytes();
        out.putInt(bytes.length);
        out.put(bytes);
    }

    public static boolean enabled = false;

}
