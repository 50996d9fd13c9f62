/*
 * Runnable that shows import progress for a MidiImportTask using counts fixed when it was created,
 * writing both a text label and a progress bar.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ImportTask;

public final class ProgressUpdater implements Runnable
{
	@Override
	public void run()
	{
		// The processed total counts completed, failed and skipped files alike; for example 6
		// completed, 1 error and 3 skipped out of 20 sources gives 10 and a bar at 10/20 = 0.5.
		int count = completedCount + errorCount + skippedCount;

		task.output.progressLabel.setText(count + Keys.decode("") + task.sources.size() + StringUnscrambler.decode("") + skippedCount + Keys.decode("") + errorCount + StringUnscrambler.decode(""));
		task.output.progressBar.setProgress((double)count / (double)task.sources.size());
	}

	public final MidiImportTask task;
	public final int completedCount;
	public final int errorCount;
	public final int skippedCount;

	public ProgressUpdater(MidiImportTask task, int completedCount, int errorCount, int skippedCount)
	{
		this.task = task;
		this.completedCount = completedCount;
		this.errorCount = errorCount;
		this.skippedCount = skippedCount;
	}
}
