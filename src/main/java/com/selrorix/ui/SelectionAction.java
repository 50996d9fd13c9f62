/*
 * Task that, when executed, tells the curve state to copy its selection.
 */
package com.selrorix.ui;

public final class SelectionAction extends RunnableTask {
    public final CurveState curve;

    public SelectionAction(CurveState curve) {
        this.curve = curve;
    }

    @Override
    public void execute() throws Exception {
        curve.copySelection();
    }
}
