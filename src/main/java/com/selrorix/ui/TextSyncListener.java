/*
 * Rewrites the holder's label from the source property whenever a change is reported.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.value.ObservableValue;

public final class TextSyncListener extends FlagChangeListener
{

  public void changed(ObservableValue observablevalue, Object obj, Object obj1)
  {
    // Reads the property's current value instead of the reported one; a null value throws
    // NullPointerException.
    holder.label.setText("" + source.getValue().toString());
  }

  public TextSyncListener(LabelHolder labelholder, boolean flag, Property property)
  {
    super(flag);
    holder = labelholder;
    source = property;
  }

  public final Property source;
  public final LabelHolder holder;
}
