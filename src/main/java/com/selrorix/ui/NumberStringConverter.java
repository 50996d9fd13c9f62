/*
 * Converter for displaying numbers: it maps a value through the given curve type and shows the
 * result with two decimals. Conversion from text is not supported.
 */
package com.selrorix.ui;

import javafx.util.StringConverter;

public final class NumberStringConverter extends StringConverter {
   public final CurveType curveType;

   public String format(Number value) {
      // The curve value is narrowed to float before it is formatted to two decimals.
      return "" + TextUtils.formatFixed((float) CurveUtils.curveValue(this.curveType, value.doubleValue()), 2);
   }

   public Number parse(String text) {
      // This always returns null, so text typed into a bound control never becomes a number.
      return null;
   }

   @Override
   public String toString(Object value) {
      return this.format((Number)value);
   }

   @Override
   public Object fromString(String text) {
      return this.parse(text);
   }

   public NumberStringConverter(CurveType curveType) {
      this.curveType = curveType;
   }
}
