/*
 * Property that starts as null and follows another property, one-way for a read-only source and
 * both ways for a writable one.
 */
package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyProperty;

public class PropertyBinding2 extends SharedProperty
{

  public PropertyBinding2(ReadOnlyProperty source)
  {
    super(null);
    bind(source);
  }

  public PropertyBinding2(Property source)
  {
    super(null);
    // A bidirectional binding takes on the source's current value at once.
    bindBidirectional(source);
  }

}
