/*
 * A ChoiceBox kept in step with a PanelModel's item list both ways: it shows list.items, follows
 * list.selected through a SelectionSyncListener, and writes user picks back to the list and the
 * model.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.scene.Cursor;
import javafx.scene.control.ChoiceBox;

public final class ModelChoiceBox extends ChoiceBox
{
	
	public ModelChoiceBox(PanelModel model) 
	{
		super();
		getStyleClass().add(ItemPool.unmask(""));
		
		BoundListProperty list = model.context.items;
		
	    setItems(list.items);
        
		list.selected.addListener( new SelectionSyncListener(this,true) );
		
		getSelectionModel().selectedItemProperty().addListener( (ChangeListener)(observableNew,oldNew,valueNew) -> {
			// Skipping equal values stops a selection pushed in from the list from setting the
			// model a second time.
			if( valueNew != list.selected.getValue() )
	    	{
	    		list.selected.set(valueNew);
	    		model.setValue(list.currentValue());
	    	}
		}  );
			
		setCursor(Cursor.HAND);
		
	}


	
}
