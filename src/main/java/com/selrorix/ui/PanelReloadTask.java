/*
 * Task that, when executed, redisplays the panel's own history through ToolPanel.showHistoryOf,
 * passing true.
 */
package com.selrorix.ui;

public final class PanelReloadTask extends RunnableTask {
   public final ToolPanel panel;

   public PanelReloadTask(ToolPanel panel) {
      this.panel = panel;
   }

   @Override
   public void execute() throws Exception {
      ToolPanel.showHistoryOf(this.panel, this.panel.history, true);
   }
}
