package com.selrorix.ui;

import javafx.collections.ObservableList;

/** UI component that contains a list of items. */
public interface Itemized 
{    
    ObservableList getItems ();
}
