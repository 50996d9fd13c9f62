/*
 * Supplies a label made of the context model's title, a fixed separator and the current time
 * string.
 */
package com.selrorix.ui;

public final class LabelSupplier implements ValueSupplier {
	public final Labels2 labels;

	@Override
	public String get() {
		return labels.context.model.getTitle() + app.StudioInitializer.text("") + DateTimeUtils.currentTimeString();
	}

	public LabelSupplier(Labels2 owner) {
		labels = owner;
	}
}
