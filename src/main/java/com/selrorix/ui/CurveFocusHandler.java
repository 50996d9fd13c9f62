/*
 * Connects one curve view's shared state to the focus and edit hooks. Copy runs a new
 * SelectionAction, paste runs a new RefreshAction, and showing the view runs a TickRunnable, each
 * built on the same state.
 */
package com.selrorix.ui;

public final class CurveFocusHandler extends FocusableControl implements StepActions {
    public final CurveState state;

    public CurveFocusHandler(CurveState state) {
        super();
        this.state = state;
    }

    // the lane the automate dialog fills
    @Override
    public Target target() {
        // The cast requires the track property to be a SharedProperty; any other type throws
        // ClassCastException here.
        return new Target((SharedProperty) state.trackProperty, state.scaleModel);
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
