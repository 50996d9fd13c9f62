/*
 * Adapts a PendingAction to a JavaFX event handler: any event it receives just calls the action's
 * run method, and the event itself is not read.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;

public final class ActionHandler2 implements EventHandler
	{
		public final SidebarTabPane tabPane;
		public final PendingAction item;

		public ActionHandler2(SidebarTabPane tabPane, PendingAction item)
		{
			this.tabPane = tabPane;
			this.item = item;
		}

		@Override
		public void handle(Event e)
		{
			item.run();

		}
	}
