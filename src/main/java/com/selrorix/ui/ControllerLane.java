/*
 * A studio tool that takes its tag name, title and parameter build text from ChoiceText and
 * HintText on empty strings. Building for a selection clears the selected items.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class ControllerLane extends StudioToolBase {

	public ControllerLane(final MainWindow owner) {
		super(owner);
	}

	@Override
	public String getTagName() {
		return ChoiceText.text((Object) "");
	}

	@Override
	public String getTitle() {
		return ChoiceText.text((Object) "");
	}

	@Override
	public String build(final StudioParam param) {
		return HintText.text("");
	}

	@Override
	public void build(final SelectionController selection) {
		selection.selectedItems.clear();
	}
}
