/*
 * Flips a Boolean property on each mouse event and then reports the check button's selection state
 * to a setter.
 */
package com.selrorix.ui;

import javafx.beans.property.ObjectPropertyBase;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class ToggleHandler
    implements EventHandler
{

  public void handle(Event event)
  {
    toggle((MouseEvent)event);
  }

  public void toggle(MouseEvent mouseevent)
  {
    // A null property value throws here, before the setter is called.
    property.setValue(!((Boolean)property.getValue()).booleanValue());
    // The setter gets the check button's selected state, read after the flip, not the property's
    // value.
    setter.set(checkBox.selectedProperty().get());
  }

  public ToggleHandler(CheckToggleButton checktogglebutton, ObjectPropertyBase objectpropertybase, ValueSetter valuesetter)
  {
    checkBox = checktogglebutton;
    property = objectpropertybase;
    setter = valuesetter;
  }

  public final CheckToggleButton checkBox;
  public final ObjectPropertyBase property;
  public final ValueSetter setter;
}
