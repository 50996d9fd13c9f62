/*
 * Adapts a RunnableTask into a JavaFX event handler: handle narrows the event to ActionEvent and
 * onAction runs the stored action, while the menu item given at construction is kept alongside it.
 */
package com.selrorix.ui;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

public final class ActionRunner implements EventHandler
{
   public void onAction(ActionEvent actionEvent)
   {
      action.run();
   }

   public ActionRunner(ActionMenuItem menuItem2, RunnableTask runnable2)
   {
      menuItem = menuItem2;
      action = runnable2;
   }

   public final ActionMenuItem menuItem;

   @Override
   public void handle(Event event)
   {
      // The cast throws ClassCastException if this handler is registered for events that are not
      // ActionEvents.
      onAction((ActionEvent) event);
   }

   public final RunnableTask action;
}
