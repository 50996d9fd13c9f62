package com.selrorix.ui;

public final class SyncValuesAction extends RunnableTask {
   public final ClipEditMouseHandler handler;

   public SyncValuesAction(ClipEditMouseHandler handler) {
      this.handler = handler;
   }

   @Override
   public void execute() throws Exception {
      if(this.handler.owner.panel.selection.getStart() != this.handler.owner.panel.selection.getEnd()) {
         this.handler.owner.panel.timeline.getCurrentMapping().start.set(this.handler.owner.panel.selection.getStart());
         this.handler.owner.panel.timeline.getCurrentMapping().end.set(this.handler.owner.panel.selection.getEnd());
      }

   }
}
