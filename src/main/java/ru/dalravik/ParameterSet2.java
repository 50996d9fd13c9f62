/*
 * Groups a module's controls: three 0 to 127 sliders on MIDI messages 106 to 108, a preset choice,
 * and a GainParameter holding three more keys, 200 to 202. The choice is built on presetList,
 * which is bound to the shared presetBank, so the bank is created first.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.Converters;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.MathUtils;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParamUtils;
import com.selrorix.ui.SharedProperty;
import com.selrorix.ui.StringResources;
import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.EnvelopeBase;
import com.selrorix.ui.ParameterModel;

public final class ParameterSet2 extends Deobfuscator {
  public ParameterSet2(BufferProcessor owner) {
    super(owner);
    sliderC = new ParamControl(this.owner, 0F, new ParameterModel(
        StringResources.text((Object) ""), 0.0, 127.0, 1.0), new MidiPatchMessage(108), ParamUtils.text(""));
    presetBank = new SharedProperty(DefaultConfig.defaultBank);
    presetList = new BoundListProperty(presetBank, DefaultConfig.presetNames);
    // The choice ranges from 0 to the preset count minus 1 in steps of 1, labelled from the same
    // name list; five names give 0 to 4.
    choiceParam = new ParamControl(this.owner, presetList, new ParameterModel(
          StringResources.text((Object) ""), 0.0, DefaultConfig.presetNames.size() - 1, 1.0, Converters.ofList(DefaultConfig.presetNames)), new MidiPatchMessage(0, 118), ParamUtils.text(""));
    envelope = new GainParameter(this, this.owner, StringResources.text((Object) ""), ParamUtils.text(""),
        new MidiPatchMessage(200), StringResources.text((Object) ""), ParamUtils.text(""), new MidiPatchMessage(201), StringResources.text((Object) ""), ParamUtils.text(""),
        new MidiPatchMessage(202));
  }
  
  /**
   * Result is the inversePowerFloat term plus min * 8, so min = 2 adds 16 on top of that term.
   */
  public float mapRange(float min, float max) {
    return MathUtils.inversePowerFloat(1.0F, 6660.0F, max, min, 10.0F) + min * 8.0F;
  }
  
  EnvelopeBase envelope;
  BoundListProperty presetList;
  public SharedProperty presetBank;
  /**
   * sliderA and sliderB start at 127 and 64; as field initializers they are built before the
   * constructor body creates sliderC.
   */
  ParamControl sliderA = new ParamControl(owner, 127F, new ParameterModel(
      StringResources.text((Object) ""), 0.0, 127.0, 1.0), new MidiPatchMessage(106), ParamUtils.text(""));
  ParamControl sliderB = new ParamControl(owner, 64F, new ParameterModel(
      StringResources.text((Object) ""), 0.0, 127.0, 1.0), new MidiPatchMessage(107), ParamUtils.text(""));
  ParamControl sliderC;
  ParamControl choiceParam;
}
