/*
 * Supplies a JavaFX ObservableList of items through one raw-typed getter.
 */
package com.selrorix.ui;

import javafx.collections.ObservableList;

public interface ItemsSource {

	ObservableList getItems();

}
