/*
 * Reacts to content layout changes in a movable scroll pane skin. It requests a new layout when
 * scroll-bar visibility or the content size has changed; otherwise it refreshes both bars unless a
 * drag is in progress. Nothing happens while the skin reports that its content size is changing.
 */
package com.selrorix.ui;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.geometry.Bounds;

public final class LayoutInvalidationListener implements InvalidationListener {

	public final MoveableScrollPaneSkin skin;

	public LayoutInvalidationListener(MoveableScrollPaneSkin skin) {
		this.skin = skin;
	}

	@Override
	public void invalidated(Observable observable) {
		if (!MoveableScrollPaneSkin.isContentSizeChanging(skin)) {
			Bounds bounds = MoveableScrollPaneSkin.getContent(skin).getLayoutBounds();
			double layoutWidth = bounds.getWidth();
			double layoutHeight = bounds.getHeight();
			// A zero width or height from the content is not treated as a size change, so empty
			// bounds alone never trigger a relayout.
			if (MoveableScrollPaneSkin.getVerticalBarVisible(skin) != MoveableScrollPaneSkin.getVerticalBarWasVisible(skin)
					|| MoveableScrollPaneSkin.getHorizontalBarVisible(skin) != MoveableScrollPaneSkin.getHorizontalBarWasVisible(skin)
					 || layoutWidth != 0.0 && MoveableScrollPaneSkin.getContentWidth(skin) != layoutWidth
					        || layoutHeight != 0.0
					        && MoveableScrollPaneSkin.getContentHeight(skin) != layoutHeight) {
				MoveableScrollPane skinnable = (MoveableScrollPane) skin.getSkinnable();
				skinnable.requestLayout();
			} else if (!MoveableScrollPaneSkin.isDragging(skin)) {
				MoveableScrollPaneSkin.updateVerticalBar(skin);
				MoveableScrollPaneSkin.updateHorizontalBar(skin);
			}
		}
	}
}
