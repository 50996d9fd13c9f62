/*
 * Change listener for a scale definition that shows the new definition's name on the target label,
 * or the CollectionUtils text when the new value is null; the old value is ignored.
 */
package com.selrorix.ui;

import javafx.beans.value.ObservableValue;

public final class TextLabelChangeListener extends FlagChangeListener
{
  public final PresetPanel panel;
  public final ChangeTarget label;

  @Override
  public void changed(ObservableValue observableValue, Object object, Object object2)
  {
    updateLabel(observableValue, (ScaleDefinition)object, (ScaleDefinition)object2);
  }

  public void updateLabel(ObservableValue observableValue, ScaleDefinition preset1, ScaleDefinition preset2)
  {
    if (preset2 == null) {
      label.setText(CollectionUtils.decode(""));
      return;
    }
    label.setText(preset2.name);
  }

  public TextLabelChangeListener(PresetPanel panel, boolean updating, ChangeTarget pane)
  {
    super(updating);
    this.panel = panel;
    label = pane;
  }
}
