/*
 * Task that passes the labels' current items to ClipTransform.apply with 4 and an empty
 * two-dimensional int array.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ClipTransform;

public final class SyncSettingsTask extends RunnableTask {

    public final Labels2 labels;

    public SyncSettingsTask(Labels2 labels) {
        this.labels = labels;
    }

    @Override
    public void execute() throws Exception {
        ClipTransform.apply(this.labels.getCurrentItems(), 4, new int[][]{});
    }
}
