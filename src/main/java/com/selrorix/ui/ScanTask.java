/*
 * Task that gathers the tracks whose tool panel targets the presenter's selected MIDI output,
 * reports progress in a new log window, then starts a device scan and sends a key request. Tracks
 * are keyed by their panel index, and a repeated index aborts with an error naming both tracks.
 * The scan callback then calls loadSelected with the tracks ordered by index, which sets up a scan
 * into that track's editing list and sends the track's port request.
 */
package com.selrorix.ui;

import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;

import javolution.util.FastMap;
import javolution.util.FastTable;

public final class ScanTask extends RunnableTask {
	public final SaveAction parent;
	/**
	 * Position in the ordered track list currently being loaded, set by loadSelected.
	 */
	public int selectedIndex = 0;
	public LogWindow logWindow;

	public ScanTask(final SaveAction parent) {
		this.parent = parent;
	}

	@Override
	public void execute() throws Exception {
		// The log window is created here and reused by loadSelected and the scan callbacks, so
		// execute must run before them.
		logWindow = new LogWindow(LogText.text("") + ((MidiOutput) parent.presenter.selected.getValue()).deviceName.get(),
				parent.presenter.host.startupView);
		logWindow.show();
		logWindow.append(TrackText.text((Object) "") + ((MidiOutput) parent.presenter.selected.getValue()).deviceName.get() + LogText.text(""), ButtonTypes.INFO);
		final Map<Integer, SequencerTrack> devices = new FastMap<Integer, SequencerTrack>();
		final Map<SequencerTrack, Integer> indices = new FastMap<SequencerTrack, Integer>();
		for (final SequencerTrack item : parent.presenter.host.currentPanel.tracks) {
			if (((MidiOutput) item.grid.toolPanel.selected.getValue()) == parent.presenter.selected.getValue()) {
				final int index = (Integer)item.grid.toolPanel.index.get();
				// Two tracks on the same output with the same index conflict; the error shows the
				// index plus one, so index 0 is reported as 1.
				if (devices.containsKey(index)) {
					final SequencerTrack track = devices.get(index);
					logWindow.append(TrackText.text((Object) "") + track.getName() + LogText.text("") + item.getName() + TrackText.text((Object) "") + ((Integer)index + 1) + LogText.text(""), ButtonTypes.ERROR);
					return;
				} else {
					// Both directions are kept: devices detects duplicates, indices drives the
					// sort.
					devices.put(index, item);
					indices.put(item, index);
				}
			}
		}
		// SortUtil orders the tracks by their stored index, which is the order loadSelected walks.
		final List<SequencerTrack> selected = SortUtil.sortedKeysByIntValue(indices, true);
		logWindow.append(TrackText.text((Object) "") + selected.size() + LogText.text("") + ((MidiOutput) parent.presenter.selected.getValue()).deviceName.get(),
				ButtonTypes.INFO);
		// With no matching tracks nothing is scanned or sent.
		if (selected.isEmpty()) {
			logWindow.append(TrackText.text((Object) ""), ButtonTypes.ERROR);
			return;
		}
		// The scan is set up with fetchMap and the callback before the key bytes are sent below.
		final List fetchMap = new FastTable();
		((MidiOutput) parent.presenter.selected.getValue()).bridge.scan(fetchMap, 9999,
				((StudioSettings)((MidiOutput) parent.presenter.selected.getValue()).deviceRef.get()).bufferSize, new ScanCompleteCallback(this, fetchMap, selected));
		logWindow.append(LogText.text(""), ButtonTypes.INFO);
		final byte[] bytes = ((StudioSettings)((MidiOutput) parent.presenter.selected.getValue()).deviceRef.get()).keyBytes();
		((MidiOutput) parent.presenter.selected.getValue()).send(bytes);
	}

	/**
	 * Loads one track of the ordered list; index must be within selected's bounds.
	 */
	public void loadSelected(final int index, final List selected) {
		selectedIndex = index;
		final SequencerTrack item = (SequencerTrack) selected.get(index);
		// The panel index picks which port request the device builds and appears one-based in the
		// log.
		final int ticks = item.grid.toolPanel.getIndex();
		logWindow.append(TrackText.text((Object) "") + item.getName() + LogText.text("") + (ticks + 1) + TrackText.text((Object) ""), ButtonTypes.INFO);
		final StudioSettings device = (StudioSettings) ((MidiOutput) item.grid.toolPanel.selected.getValue()).deviceRef.get();
		final byte[] bytes = device.portBytes(ticks);
		// A fresh empty list replaces the panel's editing value and the scan fills that same list;
		// the port request is sent only after the scan is set up.
		item.grid.toolPanel.editing.setValue(FXCollections.observableArrayList());
		((MidiOutput) item.grid.toolPanel.selected.getValue()).bridge.scan((List) item.grid.toolPanel.editing.getValue(), device.port, device.timeout, new ImportStepListener(this, item,
				selected));
		((MidiOutput) item.grid.toolPanel.selected.getValue()).send(bytes);
	}
}
