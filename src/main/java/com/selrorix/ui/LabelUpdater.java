/*
 * Task that copies the volume controller's current value into a label as text.
 */
package com.selrorix.ui;

import javafx.scene.control.Label;

public final class LabelUpdater extends RunnableTask {
   public final ProjectItemView settings;
   public final Label label;

   public LabelUpdater(ProjectItemView settings, Label label) {
      this.settings = settings;
      this.label = label;
   }

   @Override
   public void execute() throws Exception {
      // String concatenation turns the value into text, giving "null" when the value is null.
      this.label.setText("" + this.settings.volume.getController().value.get());
   }
}
