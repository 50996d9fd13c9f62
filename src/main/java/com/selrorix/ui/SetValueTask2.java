/*
 * Task that hands the stored device model to the stored value setter when run, deferring the set
 * call until then.
 */
package com.selrorix.ui;

public final class SetValueTask2 extends RunnableTask {
  public final ValueSetter box;
  public final DeviceModel value;

  @Override
  public void execute() throws Exception
  {
    box.set(value);
  }

  public SetValueTask2(ValueSetter setter, DeviceModel value)
  {
    box = setter;
    this.value = value;
  }
}
