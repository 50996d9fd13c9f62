/*
 * Contract for a named audio endpoint that reads or writes float sample buffers and reports
 * whether it is an input.
 */
package ru.dalravik;

public interface AudioChannel {
  public void read(float[] buffer);
  public String getChannelName();
  public boolean allowAddToFloatsHolder();
  public void write(float[] buffer);
  public boolean isInput();
}
