/*
 * Hands out mono float[] and stereo float[2][] buffers of bufferSize samples from two object pools
 * and takes them back for reuse. With the static poolingEnabled flag off, every acquire allocates
 * a fresh array and every release returns at once. The allocate, acquire, release and recycle
 * variants are plain aliases of the four pool calls acquireFloats, releaseFloats, acquireMatrix
 * and releaseMatrix.
 */
package com.selrorix.ui;

public final class SampleBuffers {
	
    private final ObjectPool<float[][]> matrixQueue;
    private final ObjectPool<float[]> floatQueue;
    public static boolean poolingEnabled = true;
   

    public int bufferSize = 1024;

    public SampleBuffers() {
        floatQueue = new FloatArrayBuffer(this, SampleRingBuffer.decode(""), false, 20000, 10);  
        floatQueue.active=true;
        matrixQueue = new FloatPairParam(this, LabeledBoxFactory.decode(""), false, 20000, 10);
        matrixQueue.active=true;
        
    }

    public float[] acquireFloats() {
        if (!poolingEnabled) return new float[bufferSize];
        float[] buf = floatQueue.acquire();
        // A pooled array of the wrong length is dropped, not resized: after bufferSize changes
        // from 1024 to 512, a stale 1024-sample array is replaced by a new 512-sample one.
        if (buf.length != bufferSize) {
            AppLog.logDebug(SampleRingBuffer.decode(""));
            buf = new float[bufferSize];
        }
        return buf;
    }

    public void releaseFloats(float[] array, int size) {
        if (!poolingEnabled) return;
        floatQueue.reset(array);
    }

    public float[][] acquireMatrix() {
        if (!poolingEnabled) return new float[2][bufferSize];
        float[][] matrix = matrixQueue.acquire();
        if (matrix[0].length != bufferSize || matrix[1].length != bufferSize) {
            AppLog.logDebug(LabeledBoxFactory.decode(""));
            matrix = new float[2][bufferSize];
        }
        return matrix;
    }

    public void releaseMatrix(float[][] matrix, int size) {
        if (!poolingEnabled) return;
        if (matrix == null) return;
        matrixQueue.reset(matrix);
    }

    public float[] allocateFrame() {
        return acquireFloats();
    }

    public float[] acquireBuffer() {
        return acquireFloats();
    }

    public float[] allocateFrames() {
        return acquireFloats();
    }

    public float[][] allocateChannels() {
        return acquireMatrix();
    }

    public void release(float[] array, int size) {
        releaseFloats(array, size);
    }

    public void recycle(float[] array, int size) {
        releaseFloats(array, size);
    }

    public void recycle(float[][] matrix, int size) {
        releaseMatrix(matrix, size);
    }

    /**
     * Returns the given matrix when it is usable; a null matrix, or one whose first row length
     * differs from bufferSize, is logged and swapped for a pooled one.
     */
    public float[][] validateMatrix(float[][] matrix) {
        if (matrix == null) {
            AppLog.logError(LabeledBoxFactory.decode(""));
            return acquireMatrix();
        }
        if (matrix[0].length != bufferSize) {
            AppLog.logError(SampleRingBuffer.decode(""));
            return acquireMatrix();
        }
        return matrix;
    }

   

    public void clear() {
        // Drops every array held in both the local and shared stores of both pools.
        floatQueue.localPool.clear();
        floatQueue.sharedPool.clear();
        matrixQueue.localPool.clear();
        matrixQueue.sharedPool.clear();
    }

}
