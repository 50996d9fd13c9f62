/*
 * Provides a settings control whose choices are every ChoiceOption value, with the property
 * binding and string conversion done by ConvertedPropertyControl.
 */
package com.selrorix.ui;

import java.util.List;

import javafx.beans.property.Property;
import javafx.util.StringConverter;

public final class ChoicePropertyControl extends ConvertedPropertyControl {

	public final SettingsPanel panel;

	public ChoicePropertyControl(SettingsPanel owner,  Property source,
			StringConverter to) {
		super(source, to);
		this.panel = owner;
	}

	@Override
	public List getItemList() {
		// The list is rebuilt from the enum values on each call, so its order follows the
		// ChoiceOption declaration order.
		return CollectionUtils.listOf(ChoiceOption.values());
	}

}
