/*
 * A ParameterProperty that holds an integer key. On load, any key other than -1 selects the
 * matching scale from ScaleRegistry into the settings' current property; -1 leaves the current
 * scale unchanged.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.ScaleRegistry;

import ru.telledor.binding.ParameterProperty;

final class SelectionItem extends ParameterProperty {
	final SettingsModel settings;
	@Override
	public void notifyLoaded() {
		if (((Integer) get())
				.intValue() != -1) {
			settings.current
					.set(ScaleRegistry
							.getInstance()
							.scaleByKey.get(get()));
		}
	}

	SelectionItem(SettingsModel model,
			Integer value, String description) {

		super( model, value, description);
		settings = model;
	}
}
