/*
 * Converts integer levels into display text for an octave selector, with separate labels for 0,
 * for 1 and for every other value.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

import ru.dalravik.StringUnmasker;

public final class LevelStringConverter extends StringConverter {
   public final OctaveSelectorPane pane;

   public Object fromString(String text) {
      return this.parse(text);
   }

   public LevelStringConverter(OctaveSelectorPane pane) {
      this.pane = pane;
   }

   @Override
   public String toString(Object value) {
      // A null value makes the unboxing in format throw NullPointerException.
      return this.format((Integer)value);
   }

   public Integer parse(String text) {
      return 0;
   }

   public String format(Integer level) {
      // Every value other than 0 and 1, negatives included, shares the third label.
      return level == 0 ? StringUnmasker.decode("") : (level == 1 ? StringUnmasker.decode("") : StringUnmasker.decode(""));
   }
}
