/*
 * Task that first sets the binder's property to null and then tells its anchor that nothing is
 * selected.
 */
package com.selrorix.ui;

public final class ClearValueTask extends RunnableTask {
   public final ContextMenuHandler6 binder;

   public ClearValueTask(ContextMenuHandler6 binder) {
      this.binder = binder;
   }

   @Override
   public void execute() throws Exception {
      this.binder.property.setValue(null);
      this.binder.anchor.onSelected(null);
   }
}
