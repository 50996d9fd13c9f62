/*
 * Runnable that sets the given DoubleProperty to zero when run; run does not use owner.
 */
package com.selrorix.ui;

import javafx.beans.property.DoubleProperty;

public final class ZeroValueTask implements Runnable {

    public final OfflineRenderTask owner;
    public final DoubleProperty property;

    public ZeroValueTask(OfflineRenderTask owner, DoubleProperty property) {
        this.owner = owner;
        this.property = property;
    }

    @Override
    public void run() {
        property.setValue(0);
    }
}
