/*
 * When run, passes the key track's slot history to ClipTransform.apply together with 16 and an
 * empty two-dimensional array.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ClipTransform;

public final class TableInitTask extends RunnableTask {

	public final Keys keys;

	public TableInitTask(Keys keys) {
		this.keys = keys;
	}

	@Override
	public void execute() throws Exception {
		ClipTransform.apply(keys.getTrack().getSlotHistory(), 16, new int[][] {});
	}
}
