/*
 * A choice parameter of the panel whose choices are the panel's visibleLayers list.
 */
package com.selrorix.ui;

import java.util.List;

import ru.telledor.binding.AbstractChoiceParameter;

// The choice among the layers shown.
public final class ListBackedView extends AbstractChoiceParameter {
	public final ToolPanel2 panel;

	public ListBackedView(ToolPanel2 panel, StudioToolBase initial, String name) {
		super(panel, initial, name);
		this.panel = panel;
	}

	@Override
	public List getChoices() {
		// The list itself is returned, not a copy, so later changes to it change the choices.
		return panel.visibleLayers;
	}
}
