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
  public final float frameRate;
  public final boolean bigEndian;
  public final long length;
  public final long position;
  public final int frameSize;
  public final SettingsHub encoding;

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
}
