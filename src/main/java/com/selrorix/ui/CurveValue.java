/*
 * Holds either one constant number or an array read by index. It also carries static string
 * helpers: one reverse XOR decoder and four that return their argument unchanged.
 */
package com.selrorix.ui;

public final class CurveValue {
   public double value;
   public boolean constant = false;
   public double[] values;

   public CurveValue(double value) {
      this.value = value;
      this.constant = true;
   }

   public CurveValue(double[] values) {
      this.values = values;
   }

   public double valueAt(int index) {
      // For a constant value the index is ignored; otherwise it must lie within values, or
      // ArrayIndexOutOfBoundsException follows.
      return this.constant?this.value:this.values[index];
   }

   // Decodes a stored string by XOR-ing its characters from the end with two alternating keys.
   public static String decode(Object encoded) {
      int baseKey = 2 << 3 ^ 1;
      String text = (String)encoded;
      int length = text.length();
      char[] chars = new char[length];
      int secondKey = 4 << 4 ^ (3 << 2 ^ 1);
      int firstKey = 3 << 3 ^ 3;
      // Walks from the last character down. With length 3, index 2 uses firstKey, index 1 uses
      // secondKey and index 0 uses firstKey again. An empty string yields an empty string, and
      // since XOR undoes itself, applying the same keys twice restores the input.
      int index = length - 1;

      while(index >= 0) {
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         index--;
         if(index < 0) {
            break;
         }

         chars[index] = (char)(text.charAt(index) ^ secondKey);
         index--;
      }

      return new String(chars);
   }

   public static String key(String s) {
      return s;
   }

   public static String load(String s) {
      return s;
   }

   public static String styleClass(String s) {
      return s;
   }

   public static String unscramble(String s) {
      return s;
   }
}
