/*
 * Computes a document length from the longest item on any track and the window's length limits,
 * rounds it to a multiple of 192, and passes it to a LevelClamp that is executed asynchronously.
 */
package com.selrorix.ui;

public final class MaxLengthTask extends RunnableTask {
    public final ReloadTask3 task;
    public final ReloadTask3 owner;

    public MaxLengthTask(ReloadTask3 reloadTask) {
        super();

        task = reloadTask;
        owner = reloadTask;
    }

    @Override
    public void execute() throws Exception {
        int length = 1;

        // Detect document length
        for (SequencerTrack track : task.window.documentModel.getTracks()) {
            for (ItemBase node : track.items) {
                if (node.getLength() > length) {
                    // Fetch length
                    length = node.getLength();
                }
            }
        }
        
        // Increase search bounds
        length = MathUtils.maxInt(length, task.window.getLimits().minLength.get());

        // Check max length
        if (task.window.getLimits().maxLength.get() > length) {
            // Increase length
            length = task.window.getLimits().maxLength.get();
        }

        // Check document length
        int source = length;
        int decimal = 192;
        // Exact multiples of 192, such as 384, pass unchanged, and any other value becomes
        // snapDown(length, 192, 0) plus 192.
        if (source%decimal!=0) {
            // Round up to the next multiple
            length = (int) MathUtils.snapDown(source, decimal, 0) + decimal;
        }

        TaskScheduler3.getInstance().executeAsync((Runnable) new LevelClamp( this, length));
    }
}
