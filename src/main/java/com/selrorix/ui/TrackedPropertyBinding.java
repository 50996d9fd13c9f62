/*
 * One-way binding that records itself in a registry's item list as it is created.
 */
package com.selrorix.ui;

import java.util.ArrayList;

import javafx.beans.property.ReadOnlyProperty;

public final class TrackedPropertyBinding
    extends PropertyBinding2
{

  public TrackedPropertyBinding(ItemRegistry itemregistry, ReadOnlyProperty readonlyproperty)
  {
    super(readonlyproperty);
    registry = itemregistry;
    // The list is created on first use, and each new binding is appended without any check for
    // duplicates.
    if(itemregistry.items == null)
      itemregistry.items = new ArrayList();
    itemregistry.items.add(this);
  }

  public final ItemRegistry registry;
}
