/*
 * Holds the four parameter controls that WaveHistory reads on each block: balance, offset, blend
 * and channel mode. Each control is registered with the owning processor, a MIDI patch message and
 * a display model.
 */
package ru.dalravik;

import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.Converters;
import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.ReflectiveStringDecoder;
import com.core.StringTable;

public final class WaveSettings extends Deobfuscator {
   ParamControl offset;
   ParamControl blend;
   ParamControl channelMode;
   ParamControl balance;

   public WaveSettings(BufferProcessor processor) {
      super(processor);
      // Balance defaults to the 0.5 centre over 0 to 1 in steps of 0.02, and WaveHistory treats
      // exactly 0.5 as no delay.
      this.balance = new ParamControl(this.owner, 0.5F, new ParameterModel(StringTable.decode((Object) ""), 0.0D, 1.0D, 0.02D, Converters.create("", -0.5F)), new MidiPatchMessage(107), ReflectiveStringDecoder.decode(""));
      this.offset = new ParamControl(this.owner, 0.5F, new ParameterModel(StringTable.decode((Object) ""), Converters.create("", -0.5F)), new MidiPatchMessage(10), ReflectiveStringDecoder.decode(""));
      // Blend defaults to 1.0, the value at which WaveHistory skips mixing.
      this.blend = new ParamControl(this.owner, 1.0F, new ParameterModel(StringTable.decode((Object) "")), new MidiPatchMessage(11), ReflectiveStringDecoder.decode(""));
      // Channel mode spans 0 to 2 in whole steps and defaults to 0, which leaves channels
      // uncopied; ModeStringConverter supplies its labels.
      this.channelMode = new ParamControl(this.owner, 0.0F, new ParameterModel(StringTable.decode((Object) ""), 0.0D, 2.0D, 1.0D, new ModeStringConverter(this)), new MidiPatchMessage(12), ReflectiveStringDecoder.decode(""));
   }
}
