/*
 * Abstract holder that pairs a shared property with two Number fields. readValue copies the
 * property's current content into value, and subclasses define setValue. It also has a static XOR
 * decoder and four string helpers that return their argument unchanged.
 */
package com.selrorix.ui;

public abstract class NumberHolder {
   public SharedProperty property = new SharedProperty(0.0F);
   public Number lastValue = 0;
   public Number value = 0;

   /**
    * Uses the same backward alternation as HttpClientUtil.decode, with different key expressions.
    */
   public static String decode(Object encoded) {
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int secondKey = (2 ^ 5) << 4;
      int firstKey = (2 ^ 5) << 3 ^ 1;

      // walk backwards from the last character, alternating the two keys
      for(int index = length - 1; index >= 0; ) {
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         index--;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ secondKey);
         index--;
      }

      return new String(chars);
   }

   public void readValue() {
      // The cast throws ClassCastException if the property holds something other than a Number.
      this.value = (Number)this.property.get();
   }

   public abstract void setValue(double value);

   public static String label(String s) {
      return s;
   }

   public static String placeholder(String s) {
      return s;
   }

   public static String text(String s) {
      return s;
   }

   public static String unmask(String s) {
      return s;
   }
}
