/*
 * Builds a float property starting at 0 that is linked to a source property by two listeners, one
 * on each side, each holding the other property.
 */
package com.selrorix.ui;

public final class FloatMirror extends SharedProperty
{
   public static FloatMirror mirrorOf(SharedProperty from)
   {
      FloatMirror result = new FloatMirror(0F);
      from.addListener(new BoolToFloatListener(true, result));
      result.addListener(new FullProgressListener(from));
      return result;
   }

   public FloatMirror(Float value)
   {
      super(value);
   }
}
