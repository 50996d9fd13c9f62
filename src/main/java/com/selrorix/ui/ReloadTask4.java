/*
 * A task that reloads a slot's audio file. In order, it collects the channels at the bank's last
 * buffer size, refreshes the track, closes the wave view's player and loads the file again.
 */
package com.selrorix.ui;

public final class ReloadTask4 extends RunnableTask {
   public final SampleSlot slot;

   @Override
   public void execute() throws Exception {
      // The log messages between the steps mark progress; each yield lets other threads run
      // between the heavy steps.
      AppLog.logError(SignalSource.format((Object)""));
      ((AudioFileTrack)this.slot.sample.get()).collectChannels(this.slot.bank.lastContext.getBufferSize());
      Thread.yield();
      ((AudioFileTrack)this.slot.sample.get()).refresh();
      Thread.yield();
      AppLog.logError(TempoDetector.format((Object)""));
      // The player is closed before loadFile, so playback stops before the file is read again.
      this.slot.waveView.player.close();
      Thread.yield();
      AppLog.logError(SignalSource.format((Object)""));
      ((AudioFileTrack)this.slot.sample.getValue()).loadFile();
   }

   public ReloadTask4(SampleSlot slot) {
      this.slot = slot;
   }
}
