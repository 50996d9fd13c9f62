/*
 * Click handler for a context menu entry: it logs, runs the action held by the
 * ConvertedPropertyControl, then hides the menu.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ContextMenu;
import javafx.scene.input.MouseEvent;

public final class RunMenuHandler implements EventHandler
	{
		public final ContextMenu menu;
		public final ConvertedPropertyControl action;

		public void onClick(MouseEvent e)
		{
			AppLog.logError(DragHandler6.unscramble(""));
			action.action.run();
			// Called after the action, so the menu closes only once run returns normally.
			menu.hide();
		}

		public RunMenuHandler(ConvertedPropertyControl control, ContextMenu v)
		{
			action=control;
			menu=v;
		}

		@Override
		public void handle(Event e)
		{
			onClick((MouseEvent)e);
		}
	}
