/*
 * Publishes a render task's progress ratio to a DoubleProperty on the JavaFX thread. The division
 * runs there, reading elapsed and remaining at that moment; for example, 30 and 120 give 0.25.
 */
package com.selrorix.ui;

import javafx.application.Platform;
import javafx.beans.property.DoubleProperty;

public final class RatioUpdateTask extends RunnableTask {
  @Override
  public void execute() throws Exception {
    DoubleProperty property = ratioProperty;
    Platform.runLater(() -> property.set((double)task.elapsed / task.remaining));
  }

  public RatioUpdateTask(OfflineRenderTask task, DoubleProperty ratioProperty) {
    super();
    this.task = task;
    this.ratioProperty = ratioProperty;
  }

  public final OfflineRenderTask task;

  public final DoubleProperty ratioProperty;
}
