/*
 * Logs the first command's data bytes, then loads the loader panel's latest command entries into
 * the selected MIDI output with autoStart forced to true. When there are no entries, it shows a
 * message instead.
 */
package com.selrorix.ui;

import java.util.List;

public final class ResultLoadTask extends RunnableTask {

	public final HistoryLoader loader;

	public ResultLoadTask(HistoryLoader loader) {
		this.loader = loader;
	}

	@Override
	public void execute() throws Exception {
		List<MidiCommand> history;
		if ((history = loader.panel.latestEntries()) == null) {
			loader.panel.host.notifications.showMessage(SampleRingBuffer.decode(""), "");
			return;
		}
		// The list must be non-empty at this point, because get(0) is read before the import
		// starts.
		AppLog.logError(
				new StringBuilder().insert(0, OL.decode((Object) ""))
						.append(TextUtils.joinBytes(history.get(0).data, SampleRingBuffer.decode("")))
						.toString());
		((MidiOutput) loader.panel.selected
				.getValue()).importFiles(history,
						loader.panel, true, new ErrorReporter2(this));
	}
}
