/*
 * Turns each click it receives into a panel.runCommand call with a command text taken from
 * UndoHistory.
 */
package com.selrorix.ui;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class  ClickHandler3 implements EventHandler
{
    

   public ClickHandler3(final PresetPanel panel2) {
		this.panel = panel2;
	} 


    /** Handle click */
   
    
    public void handleClick(final MouseEvent mouseEvent) {
        panel.runCommand(UndoHistory.text(""));
    }
   
   
   
  
    
    public final PresetPanel panel;

    
    
	@Override
    public void handle(final Event arg0) {
        // The cast assumes only mouse events arrive; any other event throws ClassCastException.
        this.handleClick((MouseEvent) arg0);
    }
}
