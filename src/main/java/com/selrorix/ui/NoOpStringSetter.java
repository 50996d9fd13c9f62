/*
 * Value setter that accepts a string and changes nothing.
 */
package com.selrorix.ui;

public final class NoOpStringSetter
    implements ValueSetter
{

  /**
   * A non-String argument still throws ClassCastException from the cast.
   */
  public void set(Object obj)
  {
    set((String)obj);
  }

  public void set(String s)
  {
  }

  public NoOpStringSetter(OpenSelectedTask openselectedtask)
  {
    task = openselectedtask;
  }

  public final OpenSelectedTask task;
}
