/*
 * Mouse handler that appends a new sample slot to the piano-roll editor's notes on each event it
 * receives.
 */
package com.selrorix.ui;

import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

public final class MouseAddHandler implements EventHandler<MouseEvent> {
   public final PianoRollEditor editor;

   public void onMouseAdd(MouseEvent event) {
      // The new slot receives the editor and a null second argument.
      this.editor.notes.add(new SampleSlot(this.editor, null));
   }

   @Override
   public void handle(MouseEvent event) {
      this.onMouseAdd(event);
   }

   public MouseAddHandler(PianoRollEditor editor) {
      this.editor = editor;
   }
}
