package com.selrorix.ui;

public final class DualNumberProperty implements MinMaxRange {

    public final SharedProperty<Number> first = new SharedProperty();

    public final SharedProperty<Number> second = new SharedProperty();

    public DeferredObservable binding = new DeferredObservable(
        this.first, this.second
    );

   public void setAll(Number paramNumber)
  {
    setMin(paramNumber);
    setMax(paramNumber);
  }

  @Override
  public Number getMax()
  {
    return ((Number)this.first.get());
  }

  @Override
  public void setMax(Number paramNumber)
  {
    this.second.set(paramNumber);
  }

  @Override
  public Number getMin()
  {
    return ((Number)this.second.get());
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
