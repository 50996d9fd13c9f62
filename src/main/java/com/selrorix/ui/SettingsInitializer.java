/*
 * Item collector that takes one item for each of three rule kinds from the pool at normal
 * priority. BASIC and STANDARD items are added with 1 as the second argument and the EXTENDED item
 * with 2.
 */
package com.selrorix.ui;

public final class SettingsInitializer extends ItemCollector {
   public final ToolSet toolSet;

   public SettingsInitializer(ToolSet toolSet) {
      this.toolSet = toolSet;
   }

   @Override
   public void collect(ItemPool pool) {
      this.addItem(pool.take(RuleKind.BASIC, Priority2.NORMAL), 1);
      this.addItem(pool.take(RuleKind.STANDARD, Priority2.NORMAL), 1);
      this.addItem(pool.take(RuleKind.EXTENDED, Priority2.NORMAL), 2);
   }
}
