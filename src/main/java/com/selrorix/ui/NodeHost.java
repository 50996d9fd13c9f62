package com.selrorix.ui;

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

	default int getOrder2() {
		return 0;
	}
}
