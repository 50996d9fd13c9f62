/*
 * Holds two 0 to 127 controls, a choice control over DefaultConfig.ITEMS, and a two-slot array of
 * filter processors. A listener on the selected item rebuilds both processors whenever the
 * selection changes.
 */
package ru.dalravik;

import com.selrorix.ui.Deobfuscator;
import com.selrorix.ui.BoundListProperty;
import com.selrorix.ui.BufferProcessor;
import com.selrorix.ui.CellLayout;
import com.selrorix.ui.Converters;
import com.selrorix.ui.FilterProcessor;
import com.selrorix.ui.MidiPatchMessage;
import com.selrorix.ui.MouseMover;
import com.selrorix.ui.ParamControl;
import com.selrorix.ui.ParameterModel;
import com.selrorix.ui.SharedProperty;

public final class ParameterSet extends Deobfuscator {
   ParamControl volumeParam;
   ParamControl modParam;
   public SharedProperty selectedItem;
   ParamControl choiceParam;
   BoundListProperty choiceBox;
   FilterProcessor[] outputs;

   public ParameterSet(BufferProcessor processor) {
      super(processor);
      // Volume and mod both start at 64, with range 0 to 127 and step 1. They are bound to patch
      // numbers 108 and 106.
      this.volumeParam = new ParamControl(this.owner, 64.0F, new ParameterModel(CellLayout.label(""), 0.0D, 127.0D, 1.0D), new MidiPatchMessage(108), MouseMover.label(""));
      this.modParam = new ParamControl(this.owner, 64.0F, new ParameterModel(CellLayout.label(""), 0.0D, 127.0D, 1.0D), new MidiPatchMessage(106), MouseMover.label(""));
      // The listener fires only on changes, so both slots stay null while the initial DEFAULT_ITEM
      // remains selected.
      this.outputs = new FilterProcessor[2];
      this.selectedItem = new SharedProperty(DefaultConfig.DEFAULT_ITEM);
      this.choiceBox = new BoundListProperty(this.selectedItem, DefaultConfig.ITEMS);
      this.selectedItem.addListener(new ChoiceListener(this, true));
      // The range runs from 0 to ITEMS.size() - 1 in steps of 1, so each step is one list index.
      // For example, three items give 0 to 2, and an empty list gives an upper bound of -1.
      this.choiceParam = new ParamControl(this.owner, this.choiceBox, new ParameterModel(CellLayout.label(""), 0.0D, (double)(DefaultConfig.ITEMS.size() - 1), 1.0D, Converters.ofList(DefaultConfig.ITEMS)), new MidiPatchMessage(0, 110), MouseMover.label(""));
   }
}
