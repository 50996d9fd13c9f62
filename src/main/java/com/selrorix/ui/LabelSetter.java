/*
 * Sets the status label text from any thread: set casts its value to String and posts setText to
 * the JavaFX thread with Platform.runLater.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.scene.control.Label;

public final class LabelSetter implements ValueSetter{
  public LabelSetter(ViewHolder viewHolder) {
    this.holder = viewHolder;
  }

  public void setLabelText(String text) {
    Label label = holder.model.statusLabel;

    Platform.runLater(() -> {
      label.setText(text);
    });
  }

  @Override
  public void set(Object value) {
    setLabelText((String)value);
  }

  public final ViewHolder holder;
}
