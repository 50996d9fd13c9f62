/*
 * Applies each new width value to a stage, truncated to whole pixels. For a right-anchored stage
 * it shifts x by the real width change.
 */
package com.selrorix.ui;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.stage.Stage;

public final class StageWidthListener implements ChangeListener {
    public final Anchor anchor;
    public final Stage stage;
    public final ResizableBorderPane owner;

    public StageWidthListener(ResizableBorderPane owner2, Stage stage2, Anchor anchor2) {
        this.owner = owner2;
        this.stage = stage2;
        this.anchor = anchor2;
    }

    public void onWidthChanged(ObservableValue observableValue, Double val1, Double val2) {
        double delta = this.stage.getWidth();
        // intValue drops the fraction, so 300.7 sets a width of 300.
        this.stage.setWidth((double) val2.intValue());
        // The width is read again after setting, because the stage may not take the exact width
        // asked for; delta2 is the change that really happened.
        double delta2 = this.stage.getWidth() - delta;
        // keep the right edge in place when anchored on the right
        if (this.anchor == Anchor.RIGHT) {
            // For example, growing by 30 from x=500 moves x to 470.
            this.stage.setX(this.stage.getX() - delta2);
        }
    }

    @Override
    public void changed(ObservableValue arg0, Object arg1, Object arg2) {
        onWidthChanged(arg0, (Double) arg1, (Double) arg2);
    }
}
