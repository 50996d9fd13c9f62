/*
 * Keeps a short history of two-channel float buffers tied to one source id. Empty results are
 * recorded as null entries.
 */
package com.selrorix.ui;

import java.util.List;

import javolution.util.FastTable;

public final class FloatBufferQueue {

    public int sourceId;

    public List queue = new FastTable();

    public void push(float[][] result, ru.dalravik.TimeContext ctx) {
        float[][] copy = null;
        if (result == null || result.length == 0) {
            queue.add(copy);
        } else {
            // A new context id replaces the stored source id and empties the queue before the copy
            // is added.
            if (ctx.getId() != this.sourceId) {
                this.sourceId = ctx.getId();
                queue.clear();
                AppLog.logError(MessageDecoder.decode(""));
            }
            copy = ctx.encoding.buffers.acquireMatrix();
            // Only channels 0 and 1 of the result are copied into a matrix taken from the
            // context's buffer pool.
            FloatArrayUtils.assignSum(copy[0], result[0]);
            FloatArrayUtils.assignSum(copy[1], result[1]);
            this.queue.add(copy);
        }
        // Trims from the oldest end down to six entries, handing each removed non-null matrix back
        // to the pool with argument 2.
        while (this.queue.size() > 6) {
            copy = (float[][])this.queue.remove(0);
            if (copy != null) {
                ctx.encoding.buffers.releaseMatrix(copy, 2);
            }
        }
    }
}
