/*
 * Abstract block processor: subclasses read input and write output over offset and length, given a
 * TimeContext.
 */
package com.selrorix.ui;

import ru.dalravik.TimeContext;

public abstract class BufferProcessor2 {
    public abstract void process(float[] input, float[] output, int offset, int length, TimeContext context);
}
