package com.selrorix.ui;

import javafx.beans.property.Property;
import javafx.css.PseudoClass;
import javafx.scene.Node;

// Test copy: the main class with only PseudoClass.getPseudoClass(""), which refuses an empty name, replaced by no pseudo-class
public final class PseudoClassBinder
{
   /**
    * The listener toggles the pseudo-class on later changes only, so the current state is applied
    * right away. The state's value must be a Boolean.
    */
   public PseudoClassBinder(Node target, Property state)
   {
      PseudoClass pseudoClass = null;
      state.addListener(new PseudoClassToggler(this, true, target, pseudoClass));
      target.pseudoClassStateChanged(pseudoClass, (Boolean) state.getValue());
   }

   // Undoes the XOR masking of an encoded literal, walking from the last character backwards
   public static String decode(final Object enc)
   {
      String s = (String) enc;
      int length = s.length();
      char[] out = new char[length];
      int evenKey = (2 ^ 5) << 4 ^ (2 << 2 ^ 1);
      int oddKey = 3 << 3 ^ 4;
      // The last character always takes oddKey and the keys alternate going backwards. Which key a
      // character gets depends on its distance from the end, not its index. An empty string gives
      // an empty string.
      int i = length - 1;
      while (i >= 0)
      {
         out[i] = (char) (s.charAt(i) ^ oddKey);
         i--;
         // For odd lengths, the first character is reached on the oddKey step; without the break,
         // the evenKey step would read index -1.
         if (i < 0)
            break;
         out[i] = (char) (s.charAt(i) ^ evenKey);
         i--;
      }
      return new String(out);
   }

   public static String text(String s) {
      return s;
   }

   public static String unscramble(String s) {
      return s;
   }
}
