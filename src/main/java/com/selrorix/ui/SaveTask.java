/*
 * Task that records an undo history entry built from the view's current value, cast to
 * XmlSerializable2, together with a MapShiftTask for this task.
 */
package com.selrorix.ui;

public final class SaveTask extends RunnableTask {
    public final BorderPaneView view;

    public SaveTask(BorderPaneView borderPaneView) {
        this.view = borderPaneView;
    }

    @Override
    public void execute() throws Exception {
        this.view.context.undoHistory.record(Mappings.createRefreshable((XmlSerializable2) this.view.valueProperty.get(), new MapShiftTask(this)));
    }
}
