/*
 * Contract for a step that transforms per-channel float buffers within a TimeContext.
 */
package ru.dalravik;

public interface Processor {

    public float[][] process(float[][] buffer, TimeContext time);
}
