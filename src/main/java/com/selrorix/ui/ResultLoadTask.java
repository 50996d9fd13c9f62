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
		AppLog.logError(
				new StringBuilder().insert(0, OL.decode((Object) ""))
						.append(TextUtils.format(history.get(0).name, SampleRingBuffer.decode("")))
						.toString());
		loader.panel.selected
				.getValue().sendCommands(history,
						loader.panel, true, new ErrorReporter2(this));
	}
}
