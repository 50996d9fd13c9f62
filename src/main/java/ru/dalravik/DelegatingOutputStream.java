/*
 * WaveFileWriter wraps the caller's output in this class before handing it to a
 * SegmentOutputStream that it later closes, so closing that writer does not end the caller's
 * stream.
 */
package ru.dalravik;

import java.io.IOException;
import java.io.OutputStream;

// forwards writes and flushes but not close, so the wrapped stream stays open
final class DelegatingOutputStream extends OutputStream
{
  final OutputStream target;

  @Override
  public void write(byte[] bytes) throws IOException
  {
    target.write(bytes);
  }

  @Override
  public void write(int value) throws IOException
  {
    target.write(value);
  }

  @Override
  public void write(byte[] bytes, int offset, int length) throws IOException
  {
    // Offset and length are not checked here, so the target's own write decides how bad ranges are
    // handled.
    target.write(bytes,offset,length);
  }

  @Override
  public void flush() throws IOException
  {
    target.flush();
  }

  DelegatingOutputStream(OutputStream target){
    this.target = target;
  }
}
