/*
 * Converts ValueHolder items to text by unwrapping them and delegating to a wrapped converter; the
 * reverse direction returns null for every string because holderOf returns null.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class ItemStringConverter3 extends StringConverter
{
   public final StringConverter converter;

   public ValueHolder holderOf(String s)
   {
      return null;
   }

   public Object fromString(String s)
   {
      return holderOf(s);
   }

   public String stringOf(ValueHolder itemHolder)
   {
      // The holder passed in must be non-null, and the wrapped converter's result is cast to
      // String.
      return (String) converter.toString(itemHolder.get());
   }

   @Override
   public String toString(Object t)
   {
      return stringOf((ValueHolder) t);
   }

   public ItemStringConverter3(StringConverter stringconverter)
   {
      super();
      converter = stringconverter;
   }
}
