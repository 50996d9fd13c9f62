/*
 * Action parameter that, when performed, writes its current integer value into the loop end of the
 * editor's first note.
 */
package com.selrorix.ui;

import ru.telledor.binding.AbstractActionParameter;

public final class IntegerValueBinding extends AbstractActionParameter {
   public final PianoRollEditor editor;

   @Override
   public void performAction() {
      ((SampleSlot)this.editor.notes.get(0)).loopEnd.set(this.get());
   }

   public IntegerValueBinding(PianoRollEditor editor, Integer initial, String name) {
      super(editor, initial, name);
      this.editor = editor;
   }
}
