/*
 * Base for a chart layer's redraw task. Running it as a RunnableTask calls refresh, and subclasses
 * supply refresh, reset and the canvas they paint; active starts false.
 */
package com.selrorix.ui;

import javafx.scene.canvas.Canvas;

public abstract class ChartUpdateTask extends RunnableTask {
    public SharedProperty active;

    public ChartUpdateTask() {
        this.active = new SharedProperty(Boolean.valueOf(false));
    }

    @Override
    public void execute() throws Exception {
        this.refresh();
    }

    public abstract void reset();

    public abstract void refresh();

    public abstract Canvas getCanvas();
}
