/*
 * Task that, when executed, refreshes the renderer layer of the given curve state.
 */
package com.selrorix.ui;

public final class RefreshAction3 extends RunnableTask {
    public final CurveState state;

    public RefreshAction3(CurveState curveState) {
        this.state = curveState;
    }

    @Override
    public void execute() throws Exception {
        this.state.rendererLayer.refresh();
    }
}
