/*
 * Converts mode numbers to display text. 0 and 1 each use their own lookup, and any other number
 * uses the same lookup as 0. Converting text back always yields null.
 */
package ru.dalravik;

import com.selrorix.ui.ItemPickerView;
import com.selrorix.ui.ParamHolder;

import javafx.util.StringConverter;

final class ModeStringConverter extends StringConverter {
   final WaveSettings settings;

   public String format(Number number) {
      // intValue truncates, so 0.9 formats like 0 and 1.5 formats like 1.
      if (number.intValue() == 0) {
         return ItemPickerView.text("");
      } else if (number.intValue() == 1) {
         return ParamHolder.text("");
      } else {
         return ItemPickerView.text("");
      }
   }

   public Object fromString(String text) {
      return this.parse(text);
   }

   ModeStringConverter(WaveSettings settings) {
      this.settings = settings;
   }

   /**
    * fromString delegates here, so any input text produces null.
    */
   public Number parse(String text) {
      return null;
   }

   @Override
   public String toString(Object o) {
      // The cast throws ClassCastException for a non-Number value.
      return this.format((Number)o);
   }
}
