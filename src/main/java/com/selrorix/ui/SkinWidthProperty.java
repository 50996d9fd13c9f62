/*
 * Double property owned by a scroll pane skin; each invalidation recomputes the skin's width value
 * and asks the skinnable scroll pane for a new layout.
 */
package com.selrorix.ui;

import javafx.beans.property.DoublePropertyBase;

public final class SkinWidthProperty extends DoublePropertyBase {
	public final MoveableScrollPaneSkin skin;

	public SkinWidthProperty(MoveableScrollPaneSkin skin) {
		this.skin = skin;
	}

	@Override
	public Object getBean() {
		return skin;
	}

	@Override
	public String getName() {
		return NameStrings.decode("");
	}

	@Override
	public void invalidated() {
		// The width value is recomputed before the layout request, so the next layout pass sees
		// the new width.
		skin.widthValue.setValue(MoveableScrollPaneSkin.computeWidth(skin));
		((MoveableScrollPane) skin.getSkinnable()).requestLayout();
	}

}
