package com.selrorix.ui;

import ru.es.SelrorixStudio.ImportTask;

public final class ProgressUpdater implements Runnable
{
	@Override
	public void run()
	{
		int count = completedCount + errorCount + skippedCount;

		task.progress.label.setText(count + Keys.decode("") + task.items.size() + StringUnscrambler.decode("") + skippedCount + Keys.decode("") + errorCount + StringUnscrambler.decode(""));
		task.progress.bar.setProgress((double)count / (double)task.items.size());
	}

	public final ImportTask task;
	public final int completedCount;
	public final int errorCount;
	public final int skippedCount;

	public ProgressUpdater(ImportTask task, int completedCount, int errorCount, int skippedCount)
	{
		this.task = task;
		this.completedCount = completedCount;
		this.errorCount = errorCount;
		this.skippedCount = skippedCount;
	}
}
