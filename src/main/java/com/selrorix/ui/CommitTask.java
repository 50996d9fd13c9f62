/*
 * Loads the view's shared static XML element into the events of the action view's header; when no
 * element is set, it does nothing.
 */
package com.selrorix.ui;

// Puts the copied lane into this lane.
public final class CommitTask extends RunnableTask {
    public final ApplyPresetAction action;

    public CommitTask(ApplyPresetAction action) {
        this.action = action;
    }

    @Override
    public void execute() throws Exception {
        if (BorderPaneView.xmlElement != null) {
            this.action.view.header.getEvents().loadFromElement(BorderPaneView.xmlElement);
        }
    }
}
