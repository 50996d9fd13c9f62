/*
 * Static helpers for the sample voice's per-block render: ChannelRenderer fills a position array
 * (here through advancePositions when no looping applies), clearLeading zeroes frames before the
 * block's start, and interpolateStereo or interpolateBuffers turns the positions into left and
 * right samples from float arrays or from ByteBuffers of 4-byte floats. Positions outside [0,
 * length) produce silence in both interpolators. The class also holds a benchmark main,
 * preset-loading helpers and string helpers.
 */
package com.selrorix.ui;

import java.nio.ByteBuffer;

public final class WaveTableInterpolator {

  /**
   * Advance all playback positions in [offset, target) by a fixed increment
   * without writing audio. Sets the state's flag once a position at or past
   * the sample length has been stepped, and stores the final position.
   */
  public static void advancePositions(final int offset, final int target, final double[] positions,
                               final double startPos, final double increment, final int length,
                               final FlagState state) {
    // Every branch adds the same increment; only the end check differs. Example: length 100, start
    // 98.5, increment 1 and frames 0 to 2 give positions 98.5, 99.5 and 100.5; the last step sets
    // active and level ends at 101.5.
    double p = startPos;
    for (int i = offset; i < target; i++) {
      positions[i] = p;
      if (p >= length) {
        p += increment;
        state.active = true;
      } else if (p < 0) {
        p += increment;
      } else {
        p += increment;
      }
    }
    state.level = p;
  }

  /**
   * Benchmark loop: interpolates a 1024-sample block from a random stereo
   * 2048-frame table indexed by {@code i * 0.9} and logs the elapsed
   * milliseconds every 102400 iterations.
   */
  public static void main(final String[] args) {
    // The 0.9 step places positions between table entries, which exercises the blended path; a
    // length of Integer.MAX_VALUE means the bounds test never silences a frame, and the loop runs
    // until the process stops.
    final double[] pos = new double[1 << 10];
    for (int i = 0; i < pos.length; i++) {
      pos[i] = i * 0.9d;
    }
    final float[] outL = new float[pos.length];
    final float[] outR = new float[pos.length];

    final float[] waveL = new float[1 << 11];
    final float[] waveR = new float[1 << 11];
    for (int i = 0; i < waveL.length; i++) {
      waveL[i] = ((float) RandomUtil.nextDouble());
      waveR[i] = ((float) RandomUtil.nextDouble());
    }

    int i = 0;
    long last = System.currentTimeMillis();

    while (true) {
      i++;

      interpolateStereo(0, pos.length, Integer.MAX_VALUE, pos, outL, outR, waveL, waveR);

      if (i % 102400 == 0) {
        AppLog.logError(String.valueOf(System.currentTimeMillis() - last));
        last = System.currentTimeMillis();
      }
    }
  }

  /** Linear-interpolate a stereo block from two float wave tables into
   *  {@code (outL, outR)} at the given positions; positions outside
   *  {@code [0, length)} produce silence. */
  public static void interpolateStereo(final int offset, final int target, final int length,
                                final double[] positions, final float[] outL, final float[] outR,
                                final float[] waveL, final float[] waveR) {
    for (int i = offset; i < target; i++) {
      double pos = positions[i];
      double frac = pos - ((int) pos);

      if ((pos >= length) || (pos < 0)) {
        outL[i] = 0;
        outR[i] = 0;
      } else {
        if (frac == 0) {
          outL[i] = waveL[(int) pos];
          outR[i] = waveR[(int) pos];
        } else {
          // The first weight applies to the lower entry and the second to the upper: position 3.25
          // gives 0.75 * wave[3] + 0.25 * wave[4].
          float rightGain = ((float) (1 - frac));
          float leftGain = 1 - rightGain;

          try {
            outL[i] = ((waveL[(int) pos]) * rightGain) + ((waveL[((int) pos) + 1]) * leftGain);
            outR[i] = ((waveR[(int) pos]) * rightGain) + ((waveR[((int) pos) + 1]) * leftGain);
          } catch (Exception e) {
            outL[i] = waveL[(int) pos];
            outR[i] = waveR[(int) pos];
          }
        }
      }
    }
  }

  public static void applyPreset(final PianoRollEditor editor, final CommandSet commands, final String... args) { editor.load(commands.resolve(args)); }

  public static void applyPreset(final PianoRollEditor editor, final CommandSet commands, final String name, final String[] args) {
    editor.load(commands.resolve(name, args));
  }

  /** XOR-decodes a string from its end, alternating two keys. */
  public static String transform(final Object input) {
    int key = (3 ^ 5) << 3 ^ 2;
    String text = ((String) input);
    final char[] arr = new char[text.length()];

    key = 4 << 4 ^ (3 << 2 ^ 1);
    final int lastKey = 3 << 3;

    // The last character always uses lastKey and the keys alternate towards the start, so which
    // key a given index gets depends on whether the length is odd or even.
    for (int i = arr.length - 1; i >= 0; i -= 1) {
      arr[i] = (char) (text.charAt(i) ^ lastKey);
      i -= 1;
      if (i < 0) {
        break;
      }
      arr[i] = (char) (text.charAt(i) ^ key);
    }
    return new String(arr);
  }

  /** Zeroes the first {@code min(offset, inner)} frames of both buffers
   *  when {@code offset} is positive. */
  public static void clearLeading(final float[] bufL, final float[] bufR, final int offset, final int inner) {
    // Example: offset 10 with inner 4 clears frames 0 to 3; an offset of 0 or less clears nothing.
    if (offset > 0) {
      for (int i = 0; i < (MathUtils.minInt(offset, inner)); i++) {
        bufL[i] = 0;
        bufR[i] = 0;
      }
    }
  }

  public static void interpolateBuffers(
                                        final ChannelRenderer syn,
                                        final int koff,
                                        final int num,
                                        final double[] intPos,
                                        final int len,
                                        final float[] bufL,
                                        final float[] bufR,
                                        final ByteBuffer wt1,
                                        final ByteBuffer wt2) {
    // The relative getFloat reads depend on each buffer's shared position, so the loop holds the
    // renderer's sources lock, which keeps any code locking the same array from changing positions
    // in between.
    synchronized (syn.sources) {
      for (int k = koff; k < num; k++) {
        double pos = intPos[k];
        double dp = pos - ((int) pos);

        if ((pos >= len) || (pos < 0.0d)) {
          bufL[k] = 0.0f;
          bufR[k] = 0.0f;
        } else {
          if (dp == 0.0d) {

            // Positions are frame indices and each frame is 4 bytes, so frame 5 starts at byte 20.
            wt1.position(((int) pos) * 4);
            bufL[k] = wt1.getFloat();
            wt2.position(((int) pos) * 4);
            bufR[k] = wt2.getFloat();

          } else {
            float minor = ((float) (1.0d - dp));
            float major = 1.0f - minor;

            // Equivalent to (int) pos + 1 < len: the values are blended only when a next frame
            // exists within the sample length.
            if ((((int) pos) * 4) / 4 + 1 < len) {

              wt1.position(((int) pos) * 4);
              // Each getFloat advances the buffer by 4 bytes, so the second read is the next
              // frame; the two are weighted as in interpolateStereo, 1 - dp for the current frame
              // and dp for the next.
              bufL[k] = (wt1.getFloat()) * minor + (wt1.getFloat()) * major;
              wt2.position(((int) pos) * 4);
              bufR[k] =
                      (wt2.getFloat()) * minor + (wt2.getFloat()) * major;

            } else {

              // On the last frame the missing neighbour counts as zero, so the output is scaled by
              // 1 - dp instead of repeating the frame.
              wt1.position(((int) pos) * 4);
              bufL[k] = (wt1.getFloat()) * minor;
              wt2.position(((int) pos) * 4);
              bufR[k] = (wt2.getFloat()) * minor;

            }

          }
        }
      }
    }
  }

  public static String decode(String s) {
    return s;
  }

  public static String text(String s) {
    return s;
  }
}
