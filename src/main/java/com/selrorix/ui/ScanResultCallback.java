/*
 * Status listener that logs the status text as an error when loading failed, and on success logs
 * an import notice and has the loader select the first result.
 */
package com.selrorix.ui;

import java.util.List;

public final class ScanResultCallback implements StatusListener {
	public final ResultListLoader loader;
	public final List results;

	public ScanResultCallback(final ResultListLoader loader, final List results) {
		this.loader = loader;
		this.results = results;
	}

	@Override
	public void onStatus(final boolean loaded, final String status) {
		if (!loaded) {
			loader.logWindow.append(status, ButtonTypes.ERROR);
		} else {
			loader.logWindow.append(ImportText.text(""), ButtonTypes.INFO);
			loader.selectItem(0, results);
		}
	}
}
