/*
 * Turns press, drag and move events over a control panel into a single point or a range. Points
 * are snapped to the panel's layout step (unless Alt is held) and passed through clampIndex with
 * 48. A press records the start point and resets the range to -1. Drags are limited to one every
 * 30 ms, set scrollOffset and columnWidth to the ordered range and reload the active target's
 * segments.
 */
package com.selrorix.ui;

import javafx.scene.input.MouseEvent;

/**
 * Zoom slider mouse controls.
 * 
 */

public final class SliderMouseHandler extends MouseDragHandler {
	/**
	 * Map mouse events to zoom range.
	 * 
	 * @param aEvent Mouse event.
	 */
	@Override
	public void handleDrag(final javafx.event.Event event) { final MouseEvent aEvent = (MouseEvent) event;
		final boolean pressed = aEvent.getEventType() == MouseEvent.MOUSE_PRESSED;
		final boolean released = aEvent.getEventType() == MouseEvent.MOUSE_RELEASED;
		final boolean dragged = aEvent.getEventType() == MouseEvent.MOUSE_DRAGGED;
		
		if (pressed) {
			dragging = false;
		}
		
		int mod = (Integer) panel.layout.get();
		
		// Alt turns snapping off by forcing the step to 0.
		if (aEvent.isAltDown()) mod = 0;
		

		int point = (int) panel.model.valueToPosition((long)aEvent.getX(), true);
		
		if (mod != 0) {
			// Snaps down to a multiple of the step; with a step of 4, 10 becomes 8.
			point -= point % mod;
		}
		
		point = (int) MathUtils.clampIndex(point, 48);
		

		
		// Every event other than a move clears the hover state, including presses and drags.
		if (aEvent.getEventType() == MouseEvent.MOUSE_MOVED) {
			ControlPanel.getHoverState(panel).set(point);
		} else {
			ControlPanel.getHoverState(panel).set(null);
		}
		
		if (released && !(Boolean)panel.visible.get()) {
			panel.scale.set(1);
		}
		
		if (pressed) {
			if (panel.activeTarget != null) {
				panel.activeTarget.clearSegments();
			}
			

			panel.rowHeight.set(point);
			if (!(Boolean) panel.visible.get()) {
				panel.zoomLevel.set(point);
			}
			
			panel.scrollOffset.set(-1);
			panel.columnWidth.set(-1);
			
			
			// Save the point where a press occurred.
			pressX = aEvent.getX();
			pressIndex = point;
			
			panel.hoverPoint.set(point);
			panel.selectedItem.set(point);
			
			if (panel.activeTarget != null) {
				panel.activeTarget.clearSegments();
			}
			
			return;
		} else if (dragged) {
			// A drag within 30 ms of the last processed one is dropped without touching any state.
			if (lastDragTime + 30L > System.currentTimeMillis()) return;
			
			
			lastDragTime = System.currentTimeMillis();
			// dragging is false after a press and true once a drag is processed; nothing here
			// resets it on release.
			dragging = true;
			
			// Check if this is a range check or not.
			if (point != pressIndex) {
			    final int range1 = MathUtils.maxInt(0,
			    		MathUtils.maxInt(point, pressIndex));
			    
				int range2 = MathUtils.maxInt(0,
						MathUtils.minInt(point, pressIndex));
			    
				range2 = (int) MathUtils.clampIndex(range2, 48);
			    int scrollWidth = (int) MathUtils.clampIndex(range1, 48);

			    // Keeps the range at least 48 wide. If the clamped ends are 10 and 30, the gap of
			    // 20 is under 48, so the end becomes 58.
			    if (scrollWidth - range2 < 48) {
			    	scrollWidth = 48 + range2;
			    }
			    
			    if (range2 != scrollWidth) {
			    	panel.scrollOffset.set(range2);
			    	panel.columnWidth.set(scrollWidth);
			    } else {
			    	panel.scrollOffset.set(-1);
			    	panel.columnWidth.set(-1);
			    }
			    
				panel.rowHeight.set(range2);
			} else {
				panel.scrollOffset.set(-1);
				panel.columnWidth.set(-1);
				panel.rowHeight.set(point);
			}
			
			// When a range is set, hoverPoint and selectedItem take its start and end; otherwise
			// both take the single point.
			if ((Integer) panel.scrollOffset.getValue() != -1) {
				panel.hoverPoint.set(panel.scrollOffset.getValue());
				panel.selectedItem.set(panel.columnWidth.getValue());
			} else {
				panel.hoverPoint.set(point);
				panel.selectedItem.set(point);
			}
			
			AppLog.logError(PaneUtils.decodeString(""));
			if (panel.activeTarget != null) {
				panel.activeTarget.reloadSegments();
			}
		}
	}
	

	/**
	 * State of dragging.
	 */
	public boolean dragging = false;

	/**
	 * X coordinate where local press happened.
	 */
	public double pressX;
	
	/**
	 * Index where local press happened.
	 */
	public int pressIndex;
	
	/**
	 * Last time that the drag was processed.
	 */
	public long lastDragTime;
	
	/**
	 * Link to related control panel.
	 */
	public final ControlPanel panel;

	/**
	 * Create mapping.
	 * 
	 * @param panel Control panel to map.
	 */
	public SliderMouseHandler(final ControlPanel panel) {
		super();
		
		this.panel = panel;

		pressIndex = 0;
		pressX = 0;
		lastDragTime = 0;
	}
}
