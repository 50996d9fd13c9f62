/*
 * Task that builds a fresh RemoveRangeAction for its curve on each execution and runs it directly.
 */
package com.selrorix.ui;

public final class TickRunnable extends RunnableTask {

    public final CurveState curve;

    public TickRunnable(CurveState curveState) {
        super();

        curve = curveState;
    }

    @Override
    public void execute() throws Exception {
        new RemoveRangeAction(curve).run();
    }
}
