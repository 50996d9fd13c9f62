/*
 * Object pool of Signal objects; each new one starts at 0.0, and reset leaves a returned Signal
 * unchanged.
 */
package com.selrorix.ui;

public final class FloatValueSpec extends ObjectPool {
  @Override
  public Signal createObject()
  {
    return new Signal(0.0F);
  }

  @Override
  public void reset(Object object) {
    reset((Signal)object);
  }

  public void reset(Signal object) {
  }

  public FloatValueSpec(String allocator, boolean tracking, int syncLimit, int localLimit)
  {
    super(allocator, tracking, syncLimit, localLimit);
  }
}
