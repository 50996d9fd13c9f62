/*
 * Runs the main window's refresh task, then its post task followed by a document flush when a post
 * task is set. The whole pass is skipped while the window is busy.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.RunnableTask;

final class RefreshTask extends RunnableTask {
   final Controller controller;

   RefreshTask(Controller controller) {
      this.controller = controller;
   }

   @Override
   public void execute() throws Exception {
      if ((Boolean)this.controller.mainWindow.busy.get()) {
         return;
      }

      this.controller.mainWindow.refreshTask.execute();
      if (this.controller.mainWindow.postTask != null) {
         this.controller.mainWindow.postTask.execute();
         this.controller.mainWindow.documentModel.flush();
      }
   }
}
