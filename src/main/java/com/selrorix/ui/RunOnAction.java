/*
 * Action handler: handle forwards to onAction, which runs the task synchronously on the calling
 * thread and ignores the event itself.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public final class RunOnAction implements EventHandler<ActionEvent>
{
   public RunOnAction(StyledMenuItem item, RunnableTask task)
   {
      this.item = item;
      this.task = task;
   }

   @Override
   public void handle(ActionEvent event)
   {
      onAction(event);
   }

   public void onAction(ActionEvent event)
   {
      task.run();
   }

   public final RunnableTask task;

   /**
    * Menu item supplied at construction, exposed as a public final field.
    */
   public final StyledMenuItem item;
}
