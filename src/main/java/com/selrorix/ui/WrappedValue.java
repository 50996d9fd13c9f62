/*
 * Holds a double as a base value, a working value and a current value. reset restores the working
 * and current values from the base and clears dirty and offset. setWrapped shifts its input by 2
 * at most once and sets all three values. A static transform XORs string characters with two
 * alternating keys.
 */
package com.selrorix.ui;

public final class WrappedValue
{
   public double baseValue;
   public double offset = 0.0D;
   public boolean wraps;
   public boolean dirty;
   public double value;
   public double currentValue;
   public double step;

   public void reset()
   {
      value = this.baseValue;
      this.currentValue = this.baseValue;
      this.dirty = false;
      this.offset = 0.0D;
   }

   public double getValue()
   {
      return this.value;
   }

   public void setWrapped(double newValue)
   {
      // Examples: 1.25 becomes -0.75, and -1.0 becomes 1.0 because the lower bound takes the
      // shift.
      if(newValue > 1.0D)
         newValue -= 2.0D;
      else if(newValue <= -1.0D)
         newValue += 2.0D;
      this.baseValue = newValue;
      this.value = newValue;
      this.currentValue = newValue;
   }

   public void setValue(double value)
   {
      // Only the working value changes; baseValue and currentValue stay as they were until reset
      // or setWrapped.
      this.value = value;
   }

   public WrappedValue(double value, boolean wraps)
   {
      this.baseValue = value;
      this.value = value;
      this.wraps = wraps;
      this.currentValue = value;
   }

   // XORs the characters with two alternating keys, walking from the last character backwards
   public static String transform(Object input)
   {
      int unusedMask = 4 << 4 ^ (3 << 2 ^ 1);
      // Input that is not a String throws ClassCastException.
      String text = (String)input;
      int length = text.length();
      char[] chars = new char[length];
      int evenKey = 5 << 4 ^ 4 << 1;
      int oddKey = (3 ^ 5) << 4 ^ (2 ^ 5);
      // The last character takes the odd key and the keys alternate from there, so an index's key
      // depends on the length's parity; applying transform twice restores the input.
      int index = length - 1;
      while(index >= 0)
      {
         chars[index] = (char)(text.charAt(index) ^ oddKey);
         index--;
         // For odd lengths, this check stops the loop after index 0 instead of reading index -1.
         if(index < 0)
            break;

         chars[index] = (char)(text.charAt(index) ^ evenKey);
         index--;
      }

      return new String(chars);
   }

   public static String decode(String s) {
      return s;
   }

   public static String text(String s) {
      return s;
   }
}
