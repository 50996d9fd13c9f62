/*
 * Event filter for gesture events on an ordered item list. Direct-touch gestures whose x lies left
 * of the list's selection value are consumed; all others pass through.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.GestureEvent;

public final class GestureFilter implements EventHandler {
    public final OrderedItemList list;

    public GestureFilter(OrderedItemList list) {
			super();
			this.list = list;
		}

	@Override
    public void handle(Event event) {
    	this.filter((GestureEvent) event);
    }

	public void filter(GestureEvent event) {
		// The selection property holds a Double. At or past that x, the event is left alone.
		if (event.getX() >= ((Double) list.selection.get()).doubleValue()) {
		    	 return; 
		}
		if(event.isDirect()) {
	        
    		event.consume();
		}		
		
	};
}
