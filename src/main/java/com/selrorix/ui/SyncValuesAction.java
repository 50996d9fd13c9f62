/*
 * Copies the panel viewport's start and end into the transport loop bounds, but only when the two
 * differ, so equal ends leave the loop unchanged. For example, a viewport from 4 to 12 sets the
 * loop to 4 through 12, with the start written first.
 */
package com.selrorix.ui;

public final class SyncValuesAction extends RunnableTask {
   public final ClipEditMouseHandler handler;

   public SyncValuesAction(ClipEditMouseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void execute() throws Exception {
      if(this.handler.owner.panel.viewport.getStart() != this.handler.owner.panel.viewport.getEnd()) {
         this.handler.owner.panel.studio.transportModel.loopStart.set(this.handler.owner.panel.viewport.getStart());
         this.handler.owner.panel.studio.transportModel.loopEnd.set(this.handler.owner.panel.viewport.getEnd());
      }

   }
}
