package com.selrorix.ui;

// White noise in -1 to 1, the test signal of the demo.
public final class SampleSource {
    public static double nextSample() {
        // Maps 0..1 to -1..1; for example, 0.25 gives -0.5.
        return RandomUtil.nextDouble() * 2.0 - 1.0;
    }
}
