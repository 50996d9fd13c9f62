/*
 * Measures the time between start and stop in whole microseconds and keeps a running total,
 * minimum and maximum. Once more than reportInterval samples have been taken, it logs the label,
 * average, minimum and maximum through AppLog and resets the counters. Three shared instances
 * report every 100, 1000 and 10000 samples. In verbose mode, a start made while already running
 * increments nestedCount instead of restarting the clock, and that count is added to the report.
 */
package ru.dalravik;

import com.selrorix.ui.AppLog;
import com.selrorix.ui.Listener2;
import com.selrorix.ui.StereoPan;

public final class PerfTimer {
    public static PerfTimer shortTimer = new PerfTimer(StereoPan.decode(""), 100, false);
    public static PerfTimer mediumTimer = new PerfTimer(Listener2.decode(""), 1000, false);
    public static PerfTimer longTimer = new PerfTimer(StereoPan.decode(""), 10000, false);

    public long sampleCount = 0;
    public long totalMicros = 0;
    /**
     * Starting at Long.MAX_VALUE lets the first sample after each reset replace the minimum.
     */
    public long minMicros = Long.MAX_VALUE;
    public long maxMicros = 0;
    public int nestedCount = 0;

    boolean verbose;
    int reportInterval;
    String label;
    long startNanos;
    boolean running = false;

    public void start() {
        if (!verbose) {
            startNanos = System.nanoTime();
            return;
        }
        // A nested start keeps the earlier start time, so the next stop measures from the outer
        // start.
        if (!running) {
            startNanos = System.nanoTime();
            running = true;
        } else {
            nestedCount++;
        }
    }

    public void stop() {
        sampleCount++;
        // Nanoseconds are truncated to microseconds; for example, 2,345,678 ns becomes 2345.
        long diff = (System.nanoTime() - startNanos) / 1000;
        startNanos = diff;
        totalMicros += diff;
        running = false;
        if (diff > maxMicros) {
            maxMicros = diff;
        }
        if (diff < minMicros) {
            minMicros = diff;
        }
        // The report fires on the stop after reportInterval samples, for example the 101st stop
        // for shortTimer, and the logged average is totalMicros divided by reportInterval.
        if (sampleCount > reportInterval) {
            if (!verbose) {
                AppLog.logError(new StringBuilder().insert(0, label).append(Listener2.decode("")).append(totalMicros / ((long) reportInterval)).append(StereoPan.decode("")).append(minMicros).append(Listener2.decode("")).append(maxMicros).toString());
            } else {
                AppLog.logError(new StringBuilder().insert(0, label).append(StereoPan.decode("")).append(totalMicros / ((long) reportInterval)).append(Listener2.decode("")).append(minMicros).append(StereoPan.decode("")).append(maxMicros).append(Listener2.decode("")).append(nestedCount).toString());
            }
            // All counters are reset so that each report covers only the samples since the
            // previous one.
            sampleCount = 0;
            totalMicros = 0;
            maxMicros = 0;
            minMicros = Long.MAX_VALUE;
            nestedCount = 0;
        }
    }

    public PerfTimer(String label, int reportInterval, boolean verbose) {
        this.label = label;
        this.reportInterval = reportInterval;
        this.verbose = verbose;
    }
}
