/*
 * Parameter control for a piano-roll editor. Its float parameter is a CurvedParameter with the
 * FINE curve over this control's level, and AudioNode2 registers it on the processor.
 */
package com.selrorix.ui;

import ru.es.audio.basics.AbstractFloatParameter;

public final class AttackControl extends AudioNode2 {
   public final PianoRollEditor editor;

   public AttackControl(PianoRollEditor editor, BufferProcessor processor, float initial, ParameterModel model, MidiPatchMessage key, String name) {
      super(processor, initial, model, key, name);
      this.editor = editor;
   }

   @Override
   public AbstractFloatParameter createParameter(SharedProperty property) {
      return new CurvedParameter(property, CurveType.FINE);
   }
}
