/*
 * Scroll pane that turns off its own caching and watches skin changes with a SkinCacheListener.
 */
package com.selrorix.ui;

import javafx.scene.control.ScrollPane;

@Deprecated 
public final class NoCacheScrollPane extends ScrollPane {

	public NoCacheScrollPane() {
		super();

		setCache(false);
		
		skinProperty().addListener(new SkinCacheListener(this));
	}

}
