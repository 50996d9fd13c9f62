/*
 * Counts change notifications on the main window's playback counter: each onChange adds one, and
 * each switch to active saves the counter's value at that moment in startValue, so the difference
 * gives the calls since activation.
 */
package com.selrorix.ui;

import ru.es.SelrorixStudio.MainWindow;

public final class PlaybackCounter implements Listener {

 private boolean lastActive;

 private final MainWindow context;

 public PlaybackCounter(final MainWindow window) {
  lastActive = false;
  context = window;
 }

 public long startValue = 0;

 @Override
 public void onChange(final boolean active, final int stamp, final long durationNs, final boolean value, final ChangeEvent app) {
  if (lastActive != active) {
   lastActive = active;

   if (active)
    startValue = (Long) context.getPlayback().counter.get();
  }

  context.getPlayback().counter.set((Long) context.getPlayback().counter.get() + 1L);
 }
}
