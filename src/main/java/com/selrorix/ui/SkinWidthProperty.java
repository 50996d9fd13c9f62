package com.selrorix.ui;

import javafx.beans.property.DoublePropertyBase;

public final class SkinWidthProperty extends DoublePropertyBase {
	public final ScrollSkin skin;

	public SkinWidthProperty(ScrollSkin skin) {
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
		skin.widthValue.setValue(ScrollSkin.computeWidth(skin));
		((MoveableScrollPane) skin.getSkinnable()).requestLayout();
	}

}
