/*
 * Reports whether the window currently has a stage that is showing; a window without a stage gives
 * false rather than failing.
 */
package com.selrorix.ui;

public final class ShowingSupplier implements ValueSupplier {

	public final FloatingWindowBase window;

	public ShowingSupplier(FloatingWindowBase window) {
		this.window = window;
	}

	@Override
	public Boolean get() {
		return FloatingWindowBase.stageOf(window) != null
				&& FloatingWindowBase.stageOf(window).isShowing();
	}
}
