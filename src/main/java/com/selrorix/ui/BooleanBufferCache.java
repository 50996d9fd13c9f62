package com.selrorix.ui;

/**
 * A class that manages a cache of boolean buffers.
 * This class uses an object pool to manage the allocation and reuse of boolean[] arrays.
 */
public final class BooleanBufferCache {

    /**
     * The buffer size for all boolean arrays managed by the pool.
     */
    public int bufferSize = 1024; // Default buffer size (in elements)

    /**
     * The object pool used to manage the boolean buffers.
     */
    private final ObjectPool pool;

    /**
     * Constructs a new BooleanBufferCache with its object pool.
     */
    public BooleanBufferCache() {
        pool = new BooleanArrayParam(
                this,
                PatternRegistry.decode(""),
                false,
                Integer.MAX_VALUE,
                60
        );
    }

    /**
     * Releases a buffer back into the pool for reuse.
     *
     * @param buffer The boolean[] buffer to be released.
     */
    public void release(boolean[] buffer) {
        pool.release(buffer);
    }

    /**
     * Clears the object pool, removing all cached buffers.
     */
    public void clear() {
        pool.sharedPool.clear();
        pool.localPool.clear();
    }

    /**
     * Returns a boolean buffer array.
     * The buffer is obtained from the pool, or a new one is created if the pooled one has the wrong size.
     *
     * @return The boolean buffer array.
     */
    public boolean[] getBuffer() {
        return obtainBuffer();
    }

    /**
     * Obtains a boolean buffer from the pool, ensuring it has the correct size.
     * If the obtained buffer has a different size than the expected size, a new buffer is created.
     *
     * @return The obtained boolean buffer.
     */
    public boolean[] obtainBuffer() {
        boolean[] buffer = (boolean[]) pool.acquire();  // Acquire buffer from pool

        if (buffer.length != bufferSize) {
            // If the buffer size is incorrect, create a new one of the correct size
            buffer = new boolean[bufferSize];
            AppLog.log(LcgRandom.decode(""));  // Log a message
        }

        return buffer;
    }

    /**
     * Decodes a string by XOR-ing its characters, from the last one backwards,
     * alternately with two keys.
     *
     * @param value The encoded string to decode.
     * @return The decoded string.
     */
    public static String decode(Object value) {
        int marker = (5 << 3) ^ 5;  // Not used
        String text = (String) value;
        value = text;
        int length = text.length();
        char[] chars = new char[length];

        int oddKey = ((2 ^ 5) << 4) ^ 5;
        int index = length - 1;
        int cursor = index;
        int evenKey = (4 << 4) ^ (2 ^ 5);

        while (cursor >= 0) {
            int evenIndex = index;
            char ch = ((String) value).charAt(evenIndex);
            --index;
            chars[evenIndex] = (char) (ch ^ evenKey);

            if (index < 0) {
                break;
            }

            int oddIndex = index;
            --index;
            chars[oddIndex] = (char) (((String) value).charAt(oddIndex) ^ oddKey);
            cursor = index;
        }

        return new String(chars);
    }

 public static String getString(String s) {
  return s;
 }

 public static String key(String s) {
  return s;
 }

 public static String text(String s) {
  return s;
 }
}
