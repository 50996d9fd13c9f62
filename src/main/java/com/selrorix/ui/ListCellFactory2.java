/*
 * JavaFX list-cell factory: each call builds a FormattedListCell that is given this factory,
 * through which the cell can reach the shared converter.
 */
package com.selrorix.ui;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;
import javafx.util.StringConverter;

public final class ListCellFactory2 implements Callback<ListView, ListCell> {
	
	//////////////////////////////////////////
	// Public
	//
	public ListCellFactory2(StringConverter converter) {
		this.converter = converter;
	}
	
    @Override 
    public ListCell call(ListView listView) {
        return createCell(listView);
    }
    
    //////////////////////////////////////////
	// Internals
	//
    public ListCell createCell(final ListView elem) {
        // The list view argument is ignored, so every cell gets the same factory and therefore the
        // same converter.
        ListCell _cell = new FormattedListCell(this);
        return _cell;
    }

    public final StringConverter converter;
}
