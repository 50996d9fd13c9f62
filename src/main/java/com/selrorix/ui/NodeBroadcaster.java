/*
 * Keeps a map of registered sample slots and pushes start, count and pitch values to all of them.
 * The start and count values are also remembered here, but pitch is not. A slot receives
 * broadcasts only after it is registered, and it does not receive values set before that.
 */
package com.selrorix.ui;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class NodeBroadcaster {
   public final PianoRollEditor editor;
   /**
    * Keys are the registered slots; the stored integers are not read by the broadcast methods.
    */
   public Map nodeValues;
   public int initialValue;
   public int startValue;
   public int countValue;

   public NodeBroadcaster(PianoRollEditor editor, int initialValue) {
      this.editor = editor;
      this.nodeValues = new HashMap<>();
      this.initialValue = initialValue;
   }

   public void setGlobalStart(int value) {
      // HashMap iteration order is unspecified, so the order in which slots receive the value is
      // not fixed.
      Iterator iterator = this.nodeValues.keySet().iterator();

      while(iterator.hasNext()) {
         SampleSlot slot = (SampleSlot)iterator.next();
         slot.minLow.set(value);
      }

      this.startValue = value;
   }

   public void setPitch(float value) {
      // Unlike the other setters, the value is not stored, so later registrants get no pitch from
      // here.
      Iterator iterator = this.nodeValues.keySet().iterator();

      while(iterator.hasNext()) {
         SampleSlot slot = (SampleSlot)iterator.next();
         slot.pitchSlider.level.setValue(Float.valueOf(value));
      }

   }

   public void setCountValue(int value) {
      Iterator iterator = this.nodeValues.keySet().iterator();

      while(iterator.hasNext()) {
         SampleSlot slot = (SampleSlot)iterator.next();
         slot.maxLow.set(value);
      }

      this.countValue = value;
   }

   public void register(SampleSlot slot, int value) {
      // Registering the same slot again only replaces its integer, so the slot still receives each
      // broadcast once.
      this.nodeValues.put(slot, value);
   }
}
