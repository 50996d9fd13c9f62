/*
 * A RangeValue variant holding a LayeredGraphPane reference, whose isInverted always reports true.
 */
package com.selrorix.ui;

public final class AlwaysEnabledPolicy extends RangeValue {
    public final LayeredGraphPane pane;

    public AlwaysEnabledPolicy(LayeredGraphPane layeredgraphpane) {
        super();
        this.pane = layeredgraphpane;
    }

    @Override
    public boolean isInverted() {
        return true;
    }
}
