/*
 * Supplies the context model's title, a fixed separator and the current time string.
 */
package com.selrorix.ui;

public final class TitleSupplier2 implements ValueSupplier {
	public final Labels2 labels;

	@Override
	public String get() {
		return labels.context.model.getTitle() + MathUtils.text("") + DateTimeUtils.currentTimeString();
	}

	public TitleSupplier2(Labels2 owner) {
		labels = owner;
	}
}
