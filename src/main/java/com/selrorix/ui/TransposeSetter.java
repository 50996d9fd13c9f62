/*
 * Shifts the offset of each selected clip region by a given number, passing the sum to
 * MathUtils.clamp with bounds 1 and 127.
 */
package com.selrorix.ui;

import java.util.Iterator;

public final class TransposeSetter implements ValueSetter {
   public final PresetPanel panel;

   public TransposeSetter(PresetPanel panel) {
      this.panel = panel;
   }

   public void transpose(Number amount) {
      Iterator iterator = this.panel.selectedEvents().iterator();

      while(iterator.hasNext()) {
         ClipRegion region = (ClipRegion)iterator.next();
         // intValue truncates a fractional amount, so 2.7 adds 2, and an offset of 60 becomes 62
         // before clamping.
         region.setOffset(MathUtils.clamp(region.getOffset() + amount.intValue(), 1, 127));
      }

   }

   @Override
   public void set(Object value) {
      this.transpose((Number)value);
   }
}
