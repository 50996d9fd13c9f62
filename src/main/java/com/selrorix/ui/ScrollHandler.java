/*
 * Scroll handler that moves the chart pane's scroll bar by the event delta, clamped to the bar's
 * min and max.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.ScrollEvent;

public final class ScrollHandler implements EventHandler
	{
		
		public final ScrollablePanel sp;
		public final ChartPane cp;
		public void onScroll(ScrollEvent e)
		{
			
			// Indirect scrolling, such as a mouse wheel, uses the vertical delta; direct touch
			// scrolling uses the horizontal delta.
			if (!e.isDirect())
			{
				// The delta is subtracted: value 100 and deltaY 40 give 60, and results below min
				// stop at min.
				cp.view.scrollBar.setValue(MathUtils.clampDouble(
						cp.view.scrollBar.getValue()-e.getDeltaY(),
						cp.view.scrollBar.getMin(),
						cp.view.scrollBar.getMax()));			
			}
			else
			{
				cp.view.scrollBar.setValue(MathUtils.clampDouble(
						cp.view.scrollBar.getValue()-e.getDeltaX(),
						cp.view.scrollBar.getMin(),
						cp.view.scrollBar.getMax()));			
			}
		}

		public ScrollHandler(ChartPane chartPane, ScrollablePanel scrollablePanel)
		{
			cp=chartPane;
			sp=scrollablePanel;
		}

		@Override
		public void handle(Event e)
		{
			onScroll((ScrollEvent)e);
		}
	}
