/*
 * Keeps a float property equal to the list position of each newly chosen value.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

public final class SelectionIndexSync extends FlagChangeListener {

  public SelectionIndexSync(BoundListProperty boundlistproperty, boolean flag,
      ObservableList observablelist) {
    super(flag);
    owner = boundlistproperty;
    list = observablelist;
  }

  public void changed(ObservableValue obj, Object obj1, Object obj2) {
    // indexOf gives -1 when the new value is not in the list, so the property becomes -1.0.
    float f = list.indexOf(obj2);
    // Writing only on a difference avoids re-firing the property's listeners when the index is
    // unchanged.
    if (owner.getFloat() != f)
      owner.setFloat(Float.valueOf(f));
  }

  public final BoundListProperty owner;
  public final ObservableList list;
}
