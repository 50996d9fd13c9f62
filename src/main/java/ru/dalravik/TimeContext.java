/*
 * Immutable bundle of stream timing and format values: channel count, sample rate, a frame rate
 * used as a tempo, byte order, length, position, frame size and an encoding object. Its getters
 * either return a field directly or derive a value from one or two of them.
 */
package ru.dalravik;

import com.selrorix.ui.SettingsHub;

public final class TimeContext
{
  public float getFrameRate()
  {
    return frameRate;
  }

  public final int channels;
  public final float sampleRate;
  /**
   * NoteDuration and cycleLength divide 60 by this value to get the span of one beat.
   */
  public final float frameRate;
  public final boolean bigEndian;
  public final long length;
  public final long position;
  public final int frameSize;
  public final SettingsHub encoding;

  /**
   * Values are stored as given, with no checks, so zero or negative rates reach the derived
   * getters unchanged. Length is the first parameter and position the sixth.
   */
  public TimeContext(long length, int channels, float sampleRate, float frameRate, boolean bigEndian, long position, int frameSize, SettingsHub encoding)
  {
    this.channels = channels;
    this.sampleRate = sampleRate;
    this.frameRate = frameRate;
    this.bigEndian = bigEndian;
    this.length = length;
    this.position = position;
    this.frameSize = frameSize;
    this.encoding = encoding;
  }

  public int getChannels()
  {
    return channels;
  }

  public float getSampleRate()
  {
    return sampleRate;
  }

  public int getBlockSize()
  {
    return channels;
  }

  public int getLength()
  {
    return getBlockSize();
  }

  public int getBufferSize()
  {
    return getBlockSize();
  }

  public int frameCount()
  {
    return getBlockSize();
  }

  public int blockSize()
  {
    return getBlockSize();
  }

  public int getFrames()
  {
    return getBlockSize();
  }

  public int frames()
  {
    return getBlockSize();
  }

  public float getRate()
  {
    return sampleRate;
  }

  public float tempo()
  {
    return frameRate;
  }

  public float secondsPerFrame()
  {
    // This is the reciprocal of the sample rate. A zero sample rate gives Infinity rather than an
    // exception, as float division does.
    return 1.0f / sampleRate;
  }

  public float durationSeconds()
  {
    return sampleRate;
  }

  public float cycleLength()
  {
    // Samples in one beat when the frame rate is read as beats per minute: 44100 * 60 / 120 =
    // 22050. A zero frame rate gives Infinity.
    return sampleRate * 60.0f / frameRate;
  }

  public int getPosition()
  {
    return (int) length;
  }

  public int getId()
  {
    return (int) length;
  }

  public float getPitch()
  {
    return sampleRate;
  }
}
