package com.selrorix.ui;

/**
 * Toggle action.
 */
public final class ToggleAction extends RunnableTask {
    public final ButtonContextMenuHandler handler;

    @Override
    public void execute() throws Exception {
        handler.state.value.set(!handler.state.value.getValue());
    }

    public ToggleAction(final ButtonContextMenuHandler handler) {
        this.handler = handler;
    }
}
