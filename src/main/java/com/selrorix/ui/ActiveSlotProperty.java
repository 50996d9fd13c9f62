/*
 * Action parameter for a piano-roll editor. Performing it copies the parameter's current value
 * into the loop start of the editor's first note, which must be a SampleSlot.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractActionParameter;

public final class ActiveSlotProperty extends AbstractActionParameter {
   public final PianoRollEditor editor;

   @Override
   public void performAction() {
      ((SampleSlot)this.editor.notes.get(0)).loopStart.set(this.get());
   }

   public ActiveSlotProperty(PianoRollEditor editor, Integer initial, String name) {
      super(editor, initial, name);
      this.editor = editor;
   }
}
