/*
 * Refreshes the owning ValueSlider's label whenever the observed StringConverter property changes.
 * Both old and new converters are ignored, so any change, including one to null, causes exactly
 * one refresh.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

public final class ConverterChangeListener implements ChangeListener {
  public void onConverterChanged(ObservableValue property0, StringConverter oldItem, StringConverter newItem) {
    ValueSlider.refreshLabel(slider);
  }

  public ConverterChangeListener(ValueSlider slider) {
    super();
    this.slider = slider;
  }

  public final ValueSlider slider;

  @Override
  public void changed(ObservableValue observableValue, Object oldItem, Object newItem) {
    onConverterChanged(observableValue, (StringConverter)oldItem, (StringConverter)newItem);
  }
}
