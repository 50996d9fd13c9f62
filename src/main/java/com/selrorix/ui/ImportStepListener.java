package com.selrorix.ui;

import java.util.List;

import javafx.application.Platform;

// Logs the patches read for one track, then reads the next track; the log closes after the last one.
public final class ImportStepListener implements StatusListener {
	public final ScanTask owner;
	public final SequencerTrack item;
	public final List selected;

	public ImportStepListener(final ScanTask owner, final SequencerTrack item, final List selected) {
		this.owner = owner;
		this.item = item;
		this.selected = selected;
	}

	@Override
	public void onStatus(final boolean loaded, final String status) {
		// Success or failure is logged with the track name, and the next track loads either way.
		if (loaded) {
			owner.logWindow.append(SnapshotText.text("") + item.getName(), ButtonTypes.INFO);
		} else {
			owner.logWindow.append(ResultText.text("") + item.getName() + status, ButtonTypes.ERROR);
		}
		// Tracks are read one at a time, each load started from the previous status; after the
		// last, hiding runs on the FX thread.
		if (owner.selectedIndex + 1 < selected.size()) {
			owner.loadSelected(owner.selectedIndex + 1, selected);
		} else {
			Platform.runLater(new HideHostTask(this));
		}
	}
}
