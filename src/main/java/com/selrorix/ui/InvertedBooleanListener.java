/*
 * Keeps a flag that holds the opposite of a watched boolean value.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class InvertedBooleanListener
    implements ChangeListener
{

  public void invert(ObservableValue observablevalue, Boolean boolean1, Boolean boolean2)
  {
    // Only the new value is used: a change to true stores false and a change to false stores true;
    // a null new value throws NullPointerException.
    flag.set(Boolean.valueOf(!boolean2.booleanValue()));
  }

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    invert(observablevalue, (Boolean)obj, (Boolean)obj1);
  }

  public InvertedBooleanListener(FlagProperty2 flagproperty2)
  {
    flag = flagproperty2;
  }

  public final FlagProperty2 flag;
}
