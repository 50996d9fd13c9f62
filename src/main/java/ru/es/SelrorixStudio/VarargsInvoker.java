/*
 * A function that returns the first element of its argument array. The array must be a String[]
 * with at least one element, otherwise the cast or the index throws.
 */
package ru.es.SelrorixStudio;

import com.selrorix.ui.FunctionBase;

final class VarargsInvoker extends FunctionBase {
   final OptionProperty owner;

   @Override
   public Object apply(Object[] arguments) {
      return this.first((String[])arguments);
   }

   VarargsInvoker(OptionProperty owner) {
      this.owner = owner;
   }

   public String first(String... values) {
      return values[0];
   }
}
