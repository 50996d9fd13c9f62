/*
 * A task that sets a label to two collection sizes, with formatted prefix text before them and
 * separator text between them.
 */
package com.selrorix.ui;

import java.util.Collection;

import javafx.scene.control.Label;

public final class CountLabelUpdater2 extends RunnableTask {
   public final Label label;
   public final Collection secondItems;
   public final Collection items;

   @Override
   public void execute() throws Exception {
      // The sizes are read when the task runs, not when it is built, so the label shows the counts
      // at that moment.
      this.label.setText(ParamHolder.formatPrefix("") + this.items.size() + ButtonStyleCodec.formatSeparator("") + this.secondItems.size());
   }

   public CountLabelUpdater2(Label label, Collection items, Collection secondItems) {
      this.label = label;
      this.items = items;
      this.secondItems = secondItems;
   }
}
