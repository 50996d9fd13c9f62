/*
 * Task that runs ClipTransform on the current track's slot history, passing the value 16 and an
 * empty array.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.ClipTransform;

public final class ExecuteTask extends RunnableTask {

    public ExecuteTask(Keys a) {
        keys = a;
    }

    @Override
    public void execute() throws Exception {
        int ai[][] = new int[0][];
        ClipTransform.apply(keys.getTrack().getSlotHistory(), 16, ai);
    }

    public final Keys keys;
}
