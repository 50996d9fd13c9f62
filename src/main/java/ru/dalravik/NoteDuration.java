/*
 * Holds per-note state for a DelayEffect owner: a start time, a code, and fields for level,
 * release time, read position and sample buffers. Only the first update call does any work. That
 * call uses the TimeContext to turn the code into a length. Codes 60 to 72 map to a multiple or
 * fraction of one beat and also get two DirectFloatBuffers of that length, and every other code
 * gets a fixed length with no buffers.
 */
package ru.dalravik;

import com.selrorix.ui.DirectFloatBuffer;
import com.selrorix.ui.FloatArrayUtils;

final class NoteDuration
{
  final long startTime;
  final int code;
  DirectFloatBuffer[] buffers;
  float level;
  long releaseTime;
  int i;
  int recorded;
  double lastIndex;
  boolean done;
  int length;

  final DelayEffect owner;
  /**
   * Cleared by the first update call, so the length and buffers are worked out once per note.
   */
  boolean pending;

  public NoteDuration(DelayEffect owner,long startTime, int code)
  {
    this.owner = owner;
    this.level = 0;
    this.releaseTime = Long.MAX_VALUE;
    this.i = this.recorded = 0;
    this.lastIndex = 0;
    this.done = false;
    this.startTime = startTime;
    this.code = code;
    this.pending = true;
  }

  public void update(TimeContext context)
  {
    if(!pending)
    {
      return;
    }

    this.pending = false;

    // codes 60 to 72 pick a length relative to one beat
    if(code >= 60 && code < 73)
    {
      int offset = code-60;
      // One beat is 60 divided by the frame rate, which is 0.5 at a frame rate of 120. Code 60
      // then gives 1.0, code 63 gives 0.5 and code 65 gives 0.25.
      double beat = 1.0/(context.getFrameRate()/60.0);
      double duration = 0;

      if(offset == 0)
      {
        duration = beat*2.0;
      }
      else if(offset == 1)
      {
        duration = beat*3.0/2.0;
      }
      else if(offset == 2)
      {
        duration = beat*4.0/3.0;
      }
      else if(offset == 3)
      {
        duration = beat*1.0;
      }
      else if(offset == 4)
      {
        duration = beat*3.0/4.0;
      }
      else if(offset == 5)
      {
        duration = beat*1.0/2.0;
      }
      else if(offset == 6)
      {
        duration = beat*3.0/8.0;
      }
      else if(offset == 7)
      {
        duration = beat*1.0/3.0;
      }
      else if(offset == 8)
      {
        duration = beat*1.0/4.0;
      }
      else if(offset == 9)
      {
        duration = beat*1.0/6.0;
      }
      else if(offset == 10)
      {
        duration = beat*1.0/8.0;
      }
      else if(offset == 11)
      {
        duration = beat*1.0/12.0;
      }
      else if(offset == 12)
      {
        duration = beat*1.0/16.0;
      }

      // The duration and the sample rate go to FloatArrayUtils.truncatedProduct, and the int it
      // returns becomes the length used for both buffers.
      this.length = FloatArrayUtils.truncatedProduct(duration,context.getSampleRate());

      // Two buffers of equal length are made only on this path.
      this.buffers = new DirectFloatBuffer[] {new DirectFloatBuffer(this.length),new DirectFloatBuffer(this.length)};
    }
    else
    {
      // Codes outside 60 to 72 get this fixed length, and buffers stays null.
      this.length = 10000;
    }
  }
}
