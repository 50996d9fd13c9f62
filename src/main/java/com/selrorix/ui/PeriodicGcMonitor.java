/*
 * Tracks the previous playing flag across onChange calls and requests System.gc only on a
 * transition from playing to stopped, recording when it did.
 */
package com.selrorix.ui;

public final class PeriodicGcMonitor implements Listener
{
    public long lastGcTime;
    
    
    public PeriodicGcMonitor() {
        // Starting the clock at construction means the first collection can happen no sooner than
        // an hour later.
        this.lastGcTime=System.currentTimeMillis();
    }
    
    @Override
    public void onChange(boolean isPlaying, final int gcCount, final long gcTime, boolean isLooping, final ChangeEvent event) {
        // collect garbage when playback stops, at most once an hour
        if (isPlaying != lastState && !isPlaying && lastGcTime + 3600000L < System.currentTimeMillis()) {
            AppLog.logError(CellLayout.text(""));
            System.gc();
            lastGcTime=System.currentTimeMillis();
        }
        // Updated on every call, so only a true-to-false transition passes the check above.
        lastState = isPlaying;
    }

    public boolean lastState= false;
}
