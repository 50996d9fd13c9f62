/*
 * Shows the application stage, then copies the app's pending value into the registry property, in
 * that order.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ShowDialogAction extends RunnableTask
{
   public final MainWindow window;

   @Override
   public void execute() throws Exception
   {
      window.app.getStage().show();
      window.app.registry.property.set(window.app.pending);
   }

   public ShowDialogAction(MainWindow window)
   {
      this.window = window;
   }
}
