/*
 * Exposes a JavaFX Pane, a style and a transform; the defaults alias getNode to getPane, report no
 * collapsing and return order 0.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.scene.layout.Pane;

public interface NodeHost {

	Pane getPane();

	default Pane getNode() {
		return getPane();
	}

	SharedProperty getStyle();

	default boolean isCollapsible() {
		return false;
	}

	SampleTransform getTransform();

	/**
	 * Throws ClassCastException unless getTransform returns an OrderedItemList.
	 */
	default List getContainer() {
		return ((OrderedItemList) getTransform()).items;
	}

	default int getOrder2() {
		return 0;
	}
}
