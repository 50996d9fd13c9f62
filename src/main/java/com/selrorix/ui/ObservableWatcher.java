/*
 * Base for callbacks that react when any of several observables is invalidated, with onChanged as
 * the subclass hook. It also has static string helpers.
 */
package com.selrorix.ui;

import javafx.beans.Observable;

@Deprecated
public abstract class ObservableWatcher {

   public abstract void onChanged();

   public ObservableWatcher(Observable... targets) {
      // A single forwarder, built around this watcher, is added as a listener to every target. An
      // empty argument list registers nothing.
      InvalidationForwarder2 listener = new InvalidationForwarder2(this);
      int i = 0;

      for(int count = targets.length; i < count; ++i) {
         Observable target = targets[i];
         target.addListener(listener);
      }
   }

   // XORs characters from the end with two alternating keys.
   public static String decode(Object object) {
      // A non-String argument causes a ClassCastException and null causes a NullPointerException.
      // The input is left unchanged, because the result is written into a new array.
      String text = (String)object;
      int length = text.length();
      char[] chars = new char[length];
      int i = length - 1;
      char firstKey = (char)(5 << 4);
      int secondKey = ((5 << 4) ^ ((2 << 2) ^ 3));

      // Each loop pass handles up to two characters, going backwards. For length 3, index 2 uses
      // firstKey, index 1 uses secondKey and index 0 uses firstKey, where the break stops the
      // pass.
      while(i >= 0) {
         int index = i--;
         chars[index] = (char)(text.charAt(index) ^ firstKey);
         if (i < 0) {
            break;
         }

         index = i--;
         chars[index] = (char)(text.charAt(index) ^ secondKey);
      }

      return new String(chars);
   }

   /**
    * Returns its argument unchanged.
    */
   public static String describe(String s) {
      return s;
   }
}
