/*
 * Mouse handler that measures the end pane along one axis and passes a size and a position gap to
 * DragScroller.dispatchDrag for each mouse event. The horizontal flag picks the axis: scene x
 * translation and width, or scene y translation and height.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;

public final class PaneResizeHandler implements EventHandler<MouseEvent> {
	public final DragScroller scroller;
	public final Pane startPane;
	public final Pane endPane;
	public final boolean horizontal;

	public PaneResizeHandler(DragScroller scroller, Pane startPane,
			boolean horizontal, Pane endPane) {
		super();
		this.scroller = scroller;
		this.startPane = startPane;
		this.horizontal = horizontal;
		this.endPane = endPane;
	}

	@Override
	public void handle(MouseEvent event) {
		onMouse(event);
	}

	public void onMouse(MouseEvent event) {
		// A press is logged first, then handled like any other event.
		if (event.getEventType() == MouseEvent.MOUSE_PRESSED)
			AppLog.logError(LogStrings.decode(""));
		double offset = 0;
		double sizeDelta = 0;
		// Without a start pane the offset and delta stay 0 and the end pane's full size is passed.
		// For example, horizontally, with the start pane at x 100, the end pane at x 40 and an end
		// width of 200, the offset is 60 and the size passed is 140.
		if (startPane != null) {
			if (horizontal) {
				offset = startPane.getLocalToSceneTransform().getTx()
						- endPane.getLocalToSceneTransform().getTx();
			} else {
				offset = startPane.getLocalToSceneTransform().getTy()
						- endPane.getLocalToSceneTransform().getTy();
			}
			// the end pane's size is shrunk by the distance from the start pane
			sizeDelta = sizeDelta - offset;
		}
		if (horizontal) {
			DragScroller
					.dispatchDrag(scroller, event,
							endPane.getWidth() + sizeDelta,
							offset);
		} else {
			DragScroller.dispatchDrag(scroller, event, endPane.getHeight()
					+ sizeDelta, offset);
		}
	}

}
