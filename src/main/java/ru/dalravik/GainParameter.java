/*
 * Envelope parameter that turns a control's level into a float through the owning ParameterSet2
 * and into a double through a fixed power curve.
 */
package ru.dalravik;

import com.selrorix.ui.AudioNode;
import com.selrorix.ui.EnvelopeBase;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterControl;

final class GainParameter extends EnvelopeBase {
   final ParameterSet2 parameterSet;

   @Override
   public float readFloat(ParameterControl control) {
      // The level is mapped against 127 by the parameter set, then divided by 50.
      return this.parameterSet.mapRange(control.level.getLevel(), 127.0F) / 50.0F;
   }

   @Override
   public double readDouble(ParamControl control) {
      // Unlike readFloat, this does not use the parameter set. It passes the raw level with the
      // constants 0.05, 1.0, 127 and 4 to MathUtils.powerLerp.
      return MathUtils.powerLerp(0.05D, 1.0D, 127.0D, (double)control.level.getLevel(), 4.0D);
   }

   GainParameter(ParameterSet2 parameterSet, AudioNode node, String name1, String label1, MidiPatchMessage patch1, String name2, String label2, MidiPatchMessage patch2, String name3, String label3, MidiPatchMessage patch3) {
      super(node, name1, label1, patch1, name2, label2, patch2, name3, label3, patch3);
      this.parameterSet = parameterSet;
   }
}
