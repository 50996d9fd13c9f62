/*
 * Keeps an ItemGroup's cellCount in step with the watched observables, recomputing it on every
 * change.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

public final class SizeBinding extends ObservableWatcher {
	public final ItemGroup group;

	public SizeBinding(final ItemGroup group, final Observable... observables) {
		super(observables);
		this.group = group;
		// Runs once after group is assigned, so cellCount is valid before the first change
		// arrives.
		onChanged();
	}

	@Override
	public void onChanged() {
		// A maxFrames of -1 means derive the count from the level: level 3 gives 3 * 192 = 576.
		// Any other maxFrames value is used as is.
		this.group.cellCount = this.group.maxFrames.get() == -1 ? this.group.getLevel() * 192 : this.group.maxFrames.get();
	}
}
