package com.selrorix.ui;

public final class CurveFocusHandler extends FocusableControl {
    public final CurveState state;

    public CurveFocusHandler(CurveState state) {
        super();
        this.state = state;
    }

    @Override
    public void copy() {
        new SelectionAction(this.state).run();
    }

    @Override
    public void paste() {
        new RefreshAction(this.state).run();
    }

    @Override
    public void onShown() {
        new TickRunnable(this.state).run();
    }
}
