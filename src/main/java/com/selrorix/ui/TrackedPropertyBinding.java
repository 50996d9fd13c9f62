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
    if(itemregistry.bindings == null)
      itemregistry.bindings = new ArrayList();
    itemregistry.bindings.add(this);
  }

  public final ItemRegistry registry;
}
