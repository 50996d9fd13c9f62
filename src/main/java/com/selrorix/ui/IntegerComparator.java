/*
 * Orders Integer values ascending by subtracting the second from the first: compare(3, 5) gives
 * -2, so 3 sorts first.
 */
package com.selrorix.ui;

import java.util.Comparator;

public final class IntegerComparator implements Comparator {
   public final ClipCommand owner;

   public IntegerComparator(ClipCommand owner) {
      this.owner = owner;
   }

   public int compareInts(Integer first, Integer second) {
      return first.intValue() - second.intValue();
   }

   @Override
   public int compare(Object first, Object second) {
      // Null or non-Integer arguments throw from the cast or the unboxing.
      return this.compareInts((Integer)first, (Integer)second);
   }
}
