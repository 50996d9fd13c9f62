/*
 * Exposes a track strip's recording flag inverted: get returns its negation and set stores the
 * negation of the given Boolean, so a written value reads back unchanged.
 */
package com.selrorix.ui;

public final class InvertedFlagAccessor implements CompositeSource {
  public final TrackStrip strip;

  @Override
  public Boolean get()
  {
    return !((Boolean)strip.track.recording.get());
  }

  @Override
  public void set(Object object) {
    setInverted((Boolean)object);
  }

  public InvertedFlagAccessor(TrackStrip originalStrip)
  {
    strip = originalStrip;
  }

  public void setInverted(Boolean object) {
    strip.track.recording.set(!object.booleanValue());
  }
}
