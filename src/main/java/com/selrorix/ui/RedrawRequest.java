package com.selrorix.ui;

// Runs the label refresh that the listener was given, once the redraw comes round.
public final class RedrawRequest extends RunnableTask {
    public final RefreshListener2 listener;

    public RedrawRequest(RefreshListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void execute() throws Exception {
        // Runs the model on the thread that executes this task.
        listener.model.run();
    }
}
