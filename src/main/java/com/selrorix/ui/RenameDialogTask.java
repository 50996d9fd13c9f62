/*
 * Task that opens a confirm dialog if the panel validates. The dialog's title and message embed
 * the selected output's device name, and a ResultListLoader handles the answer.
 */
package com.selrorix.ui;

import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public final class RenameDialogTask extends RunnableTask {
  public final ToolPanel panel;
  public Stage stage;
  public VBox box;
  public int attempts = 0;

  @Override
  public void execute() throws Exception {
    // If validate(false) fails, the task ends without showing a dialog.
    if (!this.panel.validate(false)) {
      return;
    }

    this.panel.host.dialogs.confirm(
        MidiNoteInfo.get("") + (String) ((MidiOutput) this.panel.selected.getValue()).deviceName
            .get(),
        LengthTransform.get("")
            + (String) ((MidiOutput) this.panel.selected.getValue()).deviceName.get()
            + MidiNoteInfo.get(""),
        new ResultListLoader(this));
  }

  public RenameDialogTask(ToolPanel panel) {
    this.panel = panel;
  }
}
