/*
 * Task that, when executed, refreshes the curve state's renderer layer.
 */
package com.selrorix.ui;

public final class CurveEdit extends RunnableTask {
    public final CurveState state;

    public CurveEdit(CurveState state) {
        this.state = state;
    }

    @Override
    public void execute() throws Exception {
        this.state.rendererLayer.refresh();
    }
}
