/*
 * Pools fixed-size float blocks in two queues. write and read pass single buffers through one
 * queue, and writeAll and read2 pass buffer arrays through the other. Each path checks buffer size
 * against blockSize. A mismatched buffer is logged and dropped on the way in, and logged and
 * replaced by a newly allocated one on the way out.
 */
package com.selrorix.ui;

public final class AudioBlockBuffer {
    private final ObjectPool writeQueue;
    private final ObjectPool readQueue;
    /**
     * Public and mutable. After a change, buffers pooled at the old size fail the check on each
     * read and are replaced by new buffers of the new size.
     */
    public int blockSize = 1024;

    public void write(DirectFloatBuffer buffer) {
        if (buffer.size() != blockSize){
            AppLog.log(FocusableControl.decode(""));
            return;
        }
        this.writeQueue.release(buffer);
    }

    public void clear(){
        // Both the shared and the local pool of each queue are emptied, so every pooled buffer is
        // dropped.
        this.writeQueue.sharedPool.clear();
        this.writeQueue.localPool.clear();

        this.readQueue.sharedPool.clear();
        this.readQueue.localPool.clear();
    }

    public void writeAll(DirectFloatBuffer[] buffers){
        if (buffers == null)
            return;
        // Only the first element is checked here. read2 checks elements 0 and 1 on the way out, so
        // arrays passed in need at least two elements.
        if (buffers[0].size() != this.blockSize)
            AppLog.log(StereoPan.decode(""));
        else
        this.readQueue.release(buffers);
    }

    public DirectFloatBuffer[] read2() {
        DirectFloatBuffer[] buffers = (DirectFloatBuffer[]) this.readQueue.acquire();
        if ((buffers[0].size() != this.blockSize) ||
                (buffers[1].size() != this.blockSize)){

            AppLog.logError(StereoPan.decode(""));
            buffers = new DirectFloatBuffer[]{
                    new DirectFloatBuffer(this.blockSize),
                    new DirectFloatBuffer(this.blockSize)
            };

        }
        return buffers;
    }

    public DirectFloatBuffer read() {
        DirectFloatBuffer buffer = (DirectFloatBuffer) this.writeQueue.acquire();
        if (buffer.size() != this.blockSize){
            AppLog.logError(FocusableControl.decode(""));
            buffer = new DirectFloatBuffer(this.blockSize);
        }
        return buffer;
    }


    public AudioBlockBuffer() {
        this.writeQueue = new FloatArrayParam(this,
                FocusableControl.decode(""), false,
                Integer.MAX_VALUE, 60);
        this.readQueue = new BufferPairPool(this,
                StereoPan.decode(""), false, Integer.MAX_VALUE, 60);
    }

}
