/*
 * Mirrors an integer value into a shared property, shifted down by a fixed offset.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

public final class OffsetListener
    implements ChangeListener
{

  public OffsetListener(int i, SharedProperty sharedproperty)
  {
    offset = i;
    target = sharedproperty;
  }

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    applyOffset(observablevalue, (Integer)obj, (Integer)obj1);
  }

  public void applyOffset(ObservableValue observablevalue, Integer integer, Integer integer1)
  {
    // With offset 1, a change to 5 sets the target to 4.
    int i = integer1.intValue() - offset;
    // The target is written only when it differs, so a value that already matches causes no set; a
    // null current target value throws.
    if(((Integer)target.getValue()).intValue() != i)
      target.set(Integer.valueOf(i));
  }

  public final int offset;
  public final SharedProperty target;
}
