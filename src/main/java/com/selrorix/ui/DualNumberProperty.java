/*
 * Holds a numeric range in two SharedProperty fields, first as the minimum and second as the
 * maximum of a MinMaxRange. position, start and initial are the same object as first; length, end
 * and value are the same object as second; changeProperty is the same DeferredObservable as
 * binding, which is built over both. Every accessor routes through getMin, getMax, setMin or
 * setMax, or through getMinInt and getMaxInt, so a change through any alias is seen through all
 * the others.
 */
package com.selrorix.ui;

public final class DualNumberProperty implements MinMaxRange {

    public final SharedProperty first = new SharedProperty();

    public final SharedProperty second = new SharedProperty();

    /**
     * Field initializers run in textual order, so first and second already exist when binding is
     * built from them.
     */
    public DeferredObservable binding = new DeferredObservable(
        this.first, this.second
    );

    /**
     * These aliases must stay below first and second; moved above them they would copy null.
     */
    public final SharedProperty position = first;

    public final SharedProperty length = second;

    public final SharedProperty start = first;

    public final SharedProperty end = second;

    public final SharedProperty initial = first;

    public final SharedProperty value = second;

    public DeferredObservable changeProperty = binding;

    public int get() {
        return getMinInt();
    }

    /**
     * Writes both ends, so set(5) leaves a range of 5 to 5.
     */
    public void set(int value) {
        setAll(value);
    }

    public int getStart() {
        return getMinInt();
    }

    public int getEnd() {
        return getMaxInt();
    }

    public long getStartTick() {
        return getMinInt();
    }

    public long getEndTick() {
        return getMaxInt();
    }

    public Number getStartValue() {
        return getMin();
    }

    public Number getEndValue() {
        return getMax();
    }

    public void setStart(Number value) {
        setMin(value);
    }

    public void setEnd(Number value) {
        setMax(value);
    }

    public void setValue(Number value) {
        setMin(value);
    }

    public int getMinValue() {
        return getMinInt();
    }

    public int getCurrent() {
        return getMaxInt();
    }

   /**
    * setMin runs before setMax, so listeners on first fire before second is updated.
    */
   public void setAll(Number paramNumber)
  {
    setMin(paramNumber);
    setMax(paramNumber);
  }

  @Override
  public Number getMax()
  {
    // The stored value must be a Number; anything else throws ClassCastException here and in
    // getMin.
    return ((Number)this.second.get());
  }

  @Override
  public void setMax(Number paramNumber)
  {
    this.second.set(paramNumber);
  }

  @Override
  public Number getMin()
  {
    return ((Number)this.first.get());
  }

  @Override
  public void setMin(Number paramNumber)
  {
    this.first.set(paramNumber);
  }

    public DualNumberProperty() {
    }

    public DualNumberProperty(Number paramNumber1, Number paramNumber2) {
        first.set(paramNumber1);
        second.set(paramNumber2);
    }
}
