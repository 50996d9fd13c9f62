/*
 * Opens the output's progress window and resets it for a new batch. The label shows a fixed prefix
 * followed by the item count, and the bar starts at 0.
 */
package com.selrorix.ui;

import java.util.List;

public final class ShowProgressTask implements Runnable {
  public final MidiOutput output;

  public final List items;

  public ShowProgressTask(MidiOutput output, List items) {
    this.output = output;
    this.items = items;
  }

  @Override
  public void run() {
    this.output.progressStage.show();
    this.output.progressLabel.setText(new StringBuilder().insert(0, SmoothedValue.label("")).append(this.items.size()).toString());
    this.output.progressBar.setProgress(0.0D);
  }
}
