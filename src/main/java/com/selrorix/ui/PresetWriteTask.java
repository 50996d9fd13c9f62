/*
 * Task that passes the labels' current items to ClipTransform.apply, along with 16 and the one-row
 * table {0, 2, 4}.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ClipTransform;

public final class PresetWriteTask extends RunnableTask {
  public final Labels2 labels;

  @Override
  public void execute() throws Exception {
    ClipTransform.apply(this.labels.getCurrentItems(), 16, new int[][]{{0, 2, 4}});
  }

  public PresetWriteTask(Labels2 labels) {
    this.labels = labels;
  }
}
