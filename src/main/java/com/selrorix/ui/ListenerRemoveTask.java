/*
 * Task that detaches the grid editor's current listener from that editor's listener collection
 * when the task runs.
 */
package com.selrorix.ui;

public final class ListenerRemoveTask extends RunnableTask {
   public final PianoRollEditor owner;
   public final SectionGridPane grid;

   @Override
   public void execute() throws Exception {
      // The null check skips removal when no listener is set.
      if (this.grid.editor.listener != null) {
         this.grid.editor.listeners.remove(this.grid.editor.listener);
      }

   }

   public ListenerRemoveTask(SectionGridPane grid, PianoRollEditor owner) {
      this.grid = grid;
      this.owner = owner;
   }
}
