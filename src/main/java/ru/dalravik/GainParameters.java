/*
 * Declares two parameter controls: a level starting at 0.5 on MIDI message 10 and a gain starting
 * at 1 on message 11.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.Converters;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.PseudoClassBinder;
import com.selrorix.ui.ToolbarModel;

public final class GainParameters extends Deobfuscator {
  public GainParameters(BufferProcessor owner) {
    super(owner);
    gainParam = new ParamControl(this.owner, 1F, new ParameterModel(ToolbarModel.text("")), new MidiPatchMessage(11), 
        PseudoClassBinder.text(""));
  }
  
  /**
   * Field initializers run after super(owner) returns, so owner is set here and this control
   * exists before the constructor body builds gainParam.
   */
  ParamControl levelParam = new ParamControl(owner, 0.5f, new ParameterModel(ToolbarModel.text(""), Converters.createConverter("", -0.5f)), new MidiPatchMessage(10), 
      PseudoClassBinder.text(""));
  ParamControl gainParam;
}
