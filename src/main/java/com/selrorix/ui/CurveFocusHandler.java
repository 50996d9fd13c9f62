package com.selrorix.ui;

public final class CurveFocusHandler extends FocusableControl {
    public final CurveState state;

    public CurveFocusHandler(CurveState state) {
        super();
        this.state = state;
    }

    @Override
    public void refresh() {
        this.state.updateEnabledState();
    }

    @Override
    public void onHidden() {
        this.state.clearOverlay();
    }
}
