/*
 * Turns objects into text with their own toString, so a null value fails; fromString returns null
 * for every string. The control given at construction is only stored.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class MappedStringConverter extends StringConverter
{
   public final ConvertedPropertyControl control;

   @Override
   public String toString(Object t)
   {
      return t.toString();
   }

   public Object fromString(String string)
   {
      return null;
   }

   public MappedStringConverter(ConvertedPropertyControl control2)
   {
      super();
      control = control2;
   }
}
