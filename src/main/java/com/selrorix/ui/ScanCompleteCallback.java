/*
 * Status listener for a scan started by ScanTask: it records a snapshot of the collected data,
 * logs the outcome, then in every case starts loading the sorted tracks from index 0.
 */
package com.selrorix.ui;

import java.util.List;

public final class ScanCompleteCallback implements StatusListener {
	public final List indices;
	public final List selected;
	public final ScanTask task;

	public ScanCompleteCallback(final ScanTask task, final List selected,
			final List indices) {
		super();
		this.task = task;
		this.selected = selected;
		this.indices = indices;
	}

	@Override
	public void onStatus(final boolean loaded, final String status) {
		// A failed scan still records and reports a snapshot when some data arrived; only an empty
		// result logs an error instead.
		if (!loaded) {
			if (selected.size() > 0) {
				ToolPanel.recordSnapshotOf(task.parent.presenter, selected);
				task.logWindow.append(SnapshotText.text("") + selected.size(), ButtonTypes.INFO);
			} else {
				task.logWindow.append(ResultText.text(""), ButtonTypes.ERROR);
			}
		} else {
			ToolPanel.recordSnapshotOf(task.parent.presenter, selected);
			task.logWindow.append(SnapshotText.text("") + selected.size(), ButtonTypes.INFO);
		}
		task.loadSelected(0, indices);
	}
}
