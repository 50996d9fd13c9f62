/*
 * Collects written bytes in a growable in-memory array that supports seeking, and sends only the
 * logical length to the wrapped stream on close. A write past the current length first raises that
 * length through writeLong, which grows the array as needed. The position and the length are kept
 * apart, so seeking backwards and overwriting never shortens the data.
 */
package com.selrorix.ui;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteBufferOutput implements BinaryStream {
   /**
    * The backing array, which is replaced by a larger copy on growth; it can be longer than count.
    */
   public byte[] buffer;
   public final OutputStream out;
   /**
    * The logical data length: the bytes from 0 to count are what close sends.
    */
   public int count;
   /**
    * The write cursor, which can sit anywhere at or below count after a seek.
    */
   public int position;
   /**
    * A one-byte scratch array that is created on first use and reused by write(int).
    */
   public byte[] singleByte;

   @Override
   public void seek(long newPosition) throws IOException {
      this.position = (int)newPosition;
   }

   @Override
   public void write(byte[] data, int offset, int length) throws IOException {
      // Raising the length before the copy loop ensures the array covers every index the loop
      // writes.
      if (this.position + length > this.count) {
         this.writeLong((long)(this.position + length));
      }

      int stop = offset + length;

      for(int i = offset; i < stop; ++i) {
         this.buffer[this.position++] = data[i];
      }

   }

   @Override
   public long position() throws IOException {
      return (long)this.position;
   }

   // sets the data length, growing the buffer when needed
   @Override
   public void writeLong(long length) throws IOException {
      this.count = (int)length;
      if (this.count > this.buffer.length) {
         // The capacity doubles unless the request is larger: with a 32-byte array, a request for
         // 40 gives 64, and a request for 100 gives 100.
         byte[] grown = new byte[Math.max(this.buffer.length << 1, this.count)];
         System.arraycopy(this.buffer, 0, grown, 0, this.buffer.length);
         this.buffer = grown;
      }

   }

   @Override
   public void close() throws IOException {
      // Only count bytes are flushed, so bytes beyond a length that was later reduced are dropped.
      this.out.write(this.buffer, 0, this.count);
      this.out.close();
   }

   @Override
   public void write(int value) throws IOException {
      if (this.singleByte == null) {
         this.singleByte = new byte[1];
      }

      this.singleByte[0] = (byte)value;
      this.write(this.singleByte, 0, 1);
   }

   @Override
   public void write(byte[] data) throws IOException {
      this.write(data, 0, data.length);
   }

   @Override
   public long readLong() throws IOException {
      return (long)this.count;
   }

   public ByteBufferOutput(OutputStream out) {
      this.buffer = new byte[32];
      this.count = 0;
      this.position = 0;
      this.out = out;
   }
}
