/*
 * Task that, when executed, sets the integer fixed at construction on its ValueSetter target.
 */
package com.selrorix.ui;

public final class SetValueTask extends RunnableTask {
  public final MenuBuilder owner;
  public final ValueSetter target;
  public final int value;

  @Override
  public void execute() throws Exception {
    this.target.set(this.value);
  }

  public SetValueTask(MenuBuilder owner, ValueSetter target, int value) {
    this.owner = owner;
    this.target = target;
    this.value = value;
  }
}
