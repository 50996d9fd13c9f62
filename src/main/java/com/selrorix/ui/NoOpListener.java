/*
 * UpdateListener whose onUpdate body is empty, so each update is dropped.
 */
package com.selrorix.ui;

public final class NoOpListener implements UpdateListener {
	@Override
	public void onUpdate(ScaleNote val, boolean mode, int oct, boolean isDefault, boolean isRegular, long timeLeft) {
	}
}
