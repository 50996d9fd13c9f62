/*
 * Delays audio by capacity samples in a circular buffer and feeds the delayed signal back through
 * a one-pole filter. For each sample, the slot about to be overwritten is read, sent to the
 * output, and replaced by the input plus the filtered feedback. setFeedback and setDamping both
 * recompute gainScale, so they can be called in either order.
 */
package com.selrorix.ui;

public final class FeedbackDelayLine {
  public void setDamping(float damping) {
    this.damping = damping;
    this.gainScale = (1 - this.damping) * feedback;
  }

  /**
   * capacity must be at least 1, because the first processed sample reads buffer[0]. It is also
   * the delay: with capacity 4, an input impulse comes back four samples later.
   */
  public FeedbackDelayLine(int capacity) {
    this.buffer = new float[capacity];
    this.capacity = capacity;
  }

  public static String unscramble(Object object) {
    int var = (3 ^ 5) << 3 ^ 5;

    String object3;
    int index;
    char[] c = new char[(object3 = (String)object).length()];
    for (index = ((String)object).length() - 1, var = (4 << 3); index >= 0; index--) {
      c[index] = (char) (object3.charAt(index) ^ var);
      var = var == (4 << 3) ? (4 << 3) ^ 2 : (4 << 3);
    }

    return new String(c);
  }

  public void setFeedback(float feedback) {
    this.feedback = feedback;
    this.gainScale = (1 - damping) * feedback;
  }

  public void processAdd(float[] input, float[] output) {

    final int blockSize = input.length;
    this.blockLength = blockSize;

    int writeIndex = this.writeIndex;
    float filtered = this.state;
    float feedback = this.gainScale;
    float damping = this.damping;


    for (int i = 0; i < blockSize; i++) {
      float old = buffer[writeIndex];

      // With damping 0.5 and feedback 0.8, gainScale is 0.4, so filtered becomes 0.4*old plus 0.5
      // times the previous filtered value.
      filtered = (old * feedback + filtered * damping);
      lastSample = old;
      output[i] += old;
      buffer[writeIndex] = input[i] + filtered;

      if (++writeIndex == capacity) {
        writeIndex = 0;
      }
    }

    state = filtered;
    this.writeIndex = writeIndex;
  }

  public void process(float[] input, float[] output) {
    processAdd(input, output);
  }

  /**
   * This runs the same loop as processAdd but overwrites output instead of summing into it. output
   * must be at least as long as input.
   */
  public void processReplace(float[] input, float[] output) {
    final int blockSize = input.length;
    this.blockLength = blockSize;

    int writeIndex = this.writeIndex;
    float filtered = this.state;
    float feedback = this.gainScale;
    float damping = this.damping;

    for (int i = 0; i < blockSize; i++) {
      float old = buffer[writeIndex];
      lastSample = old;

      filtered = (old * feedback + filtered * damping);

      output[i] = old;
      buffer[writeIndex] = input[i] + filtered;

      if (++writeIndex == capacity) {
        writeIndex = 0;
      }
    }

    state = filtered;
    this.writeIndex = writeIndex;
  }

  private final float[] buffer;

  private final int capacity;

  private float state = 0;

  public float feedback;

  private float damping = 0;

  private int writeIndex = 0;

  /**
   * gainScale starts at 1 while damping is 0, so until a setter runs, the whole delayed sample is
   * fed back.
   */
  private float gainScale = 1;

  public float lastSample;

  public int blockLength;

  public static String decode(String s) {
    return s;
  }

  public static String getSuffix(String s) {
    return s;
  }

  public static String resolve(String s) {
    return s;
  }
}
