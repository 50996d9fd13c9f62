package com.selrorix.ui;

import java.util.List;

import ru.telledor.binding.AbstractChoiceParameter;

/**
 * Choice parameter whose choices are the panel's layers list, read again on each call.
 */
public final class ChoicePanel extends AbstractChoiceParameter {
	public final ToolPanel2 panel;

	public ChoicePanel(ToolPanel2 panel, StudioToolBase initial, String name) {
		super(panel, initial, name);
		this.panel = panel;
	}

	@Override
	public List getChoices() {
		return panel.layers;
	}
}
